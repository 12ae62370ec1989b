/*
 * Binds themes to grid cards whose buttons depend on the logged-in user's role, read from the user
 * manager on every bind. data is the list passed in and is changed in place by clear, setData and
 * addData. Select mode and selectedIds only change how the check mark is drawn, and callers must
 * refresh the list themselves after setSelectMode, setSelected or clear. Taps on a card go to
 * itemClickListener, and each button calls one method of actionListener with the theme captured at
 * bind time.
 */
package com.telritra.android.maker.adpater.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telritra.android.adapter.base.SceneGroupView;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.AttachFiles;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.data.bean.network.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The themes of a pavilion page as a grid: cover, title, lock, and per theme the buttons of the
 * user's role (buy or finish; like for parents and students; favourite and unlock for teachers;
 * videos when it has some). In select mode a tap marks a theme instead of opening it.
 */
public class LanguagesAdapterForTeacher extends RecyclerView.Adapter<LanguagesAdapterForTeacher.ThemeHolder> {

    public interface OnThemeActionListener {
        void onBuyClick(Theme theme);

        void onLoveClick(Theme theme, int position);

        void onUnlockClick(Theme theme, int position);

        void onFavoriteClick(Theme theme, int position);

        void playVideos(List<AttachFiles> videos);
    }

    private final Context context;
    private final List<Theme> data;
    private final OnThemeActionListener actionListener;
    /**
     * Marks are kept by theme id, so they survive replacing the theme objects with fresh ones that
     * have the same ids.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private SceneGroupView<Theme> itemClickListener;
    private boolean selectMode;

    /**
     * year and week are accepted but not stored.
     */
    public LanguagesAdapterForTeacher(Context context, List<Theme> data, int year, int week, OnThemeActionListener listener) {
        this.context = context;
        this.data = data;
        this.actionListener = listener;
    }

    public List<Theme> getData() {
        return data;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        // Does not redraw; the check marks appear after the caller notifies the adapter.
        this.selectMode = selectMode;
    }

    public boolean isSelected(String id) {
        return selectedIds.contains(id);
    }

    public void setSelected(String id, boolean selected) {
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
    }

    public void clearSelected() {
        selectedIds.clear();
    }

    public Set<String> getSelectedIds() {
        // Returns the live set, not a copy, so changes made through it act on the marks directly.
        return selectedIds;
    }

    public void setOnItemClickListener(SceneGroupView<Theme> listener) {
        itemClickListener = listener;
    }

    public void clear() {
        // Does not notify the adapter; the caller refreshes the list.
        data.clear();
    }

    public void setData(List<Theme> themes) {
        data.clear();
        // Clears first, so a null list leaves the grid empty, but without a redraw, because
        // addData only notifies for a non-null list.
        addData(themes);
    }

    public void addData(List<Theme> themes) {
        if (themes != null) {
            data.addAll(themes);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(context).inflate(R.layout.item_language_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, int position) {
        Theme theme = data.get(position);
        // getUser must return a user here; every card reads the role again, so a role change shows
        // on the next bind.
        User user = MakerApp.getInstance().getUserManager().getUser();
        boolean teacher = user.type == User.ROLE_TEACHER;
        holder.title.setText(theme.title);
        Glide.with(context).load(theme.thumb).into(holder.cover);
        holder.lock.setVisibility(theme.isLocked() ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setText(isSelected(theme.id) ? "✔" : "");
        // Finished beats bought: a finished theme shows the finished label, a bought one shows a
        // finish label to teachers and a bought label to others, and anything else shows buy.
        holder.buy.setText(theme.isFinish() ? "已完成" : theme.isBuy() ? (teacher ? "完成" : "已购买") : "购买");
        // Parents see the parent like; every other role sees the student like, including teachers,
        // for whom the button is hidden.
        boolean love = user.type == User.ROLE_PARENT ? theme.isParentLove() : theme.isStudentLove();
        holder.love.setVisibility(teacher ? View.GONE : View.VISIBLE);
        holder.love.setText(love ? "已喜欢" : "喜欢");
        holder.favorite.setVisibility(teacher ? View.VISIBLE : View.GONE);
        holder.favorite.setText(theme.isTeacherLove() ? "已收藏" : "收藏");
        // Teachers get an unlock button only on a locked theme.
        holder.unlock.setVisibility(teacher && theme.isLocked() ? View.VISIBLE : View.GONE);
        List<AttachFiles> videos = theme.getAttachFilesList();
        // The video button shows only when the theme has at least one attached file.
        holder.video.setVisibility(videos != null && !videos.isEmpty() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time and passed on as it is.
                itemClickListener.onItemClick((ViewGroup) v.getParent(), v, holder.getAdapterPosition(), theme);
            }
        });
        holder.itemView.setOnLongClickListener(v -> itemClickListener != null
                && itemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, holder.getAdapterPosition(), theme));
        holder.buy.setOnClickListener(v -> actionListener.onBuyClick(theme));
        holder.love.setOnClickListener(v -> actionListener.onLoveClick(theme, holder.getAdapterPosition()));
        holder.favorite.setOnClickListener(v -> actionListener.onFavoriteClick(theme, holder.getAdapterPosition()));
        holder.unlock.setOnClickListener(v -> actionListener.onUnlockClick(theme, holder.getAdapterPosition()));
        // Hands over a copy, so the receiver can't change the theme's own list of attached files.
        holder.video.setOnClickListener(v -> actionListener.playVideos(new ArrayList<>(videos)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title, lock, check, buy, love, favorite, unlock, video;

        ThemeHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_theme_cover);
            title = itemView.findViewById(R.id.item_theme_title);
            lock = itemView.findViewById(R.id.item_theme_lock);
            check = itemView.findViewById(R.id.item_theme_check);
            buy = itemView.findViewById(R.id.item_theme_buy);
            love = itemView.findViewById(R.id.item_theme_love);
            favorite = itemView.findViewById(R.id.item_theme_favorite);
            unlock = itemView.findViewById(R.id.item_theme_unlock);
            video = itemView.findViewById(R.id.item_theme_video);
        }
    }
}
