/*
 * Gets the pavilion id from its arguments and, once the view exists, loads that pavilion's topic
 * types and its subject list into the subjects list that the grid adapter shows. The subjects list
 * belongs to the fragment. The load callbacks and createTheme write to it and then notify the
 * adapter, and the adapter reads it directly. Tapping a row loads the full subject, posts it as a
 * sticky event and only then launches the scene group screen, so that screen can find the subject
 * waiting for it. Every server call here takes the pavilion id.
 */
package com.telritra.android.maker.ui.fragment.make;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Subject;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.ui.activity.make.StoryGroupListActivity;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One pavilion's page of the make screen: the subjects made in it (on this device and on the
 * server); create one with a name and one of the pavilion's topic types; open one.
 */
public class FragmentMakeHome extends Fragment {

    /**
     * Key of the pavilion id in the fragment's arguments bundle.
     */
    private static final String PAVILION_ID = "PAVILION_ID";

    /**
     * 0 when the fragment was created without arguments.
     */
    private int pavilionId;
    /**
     * Backing list of the adapter. A load replaces its whole content and a successful create
     * appends to it; each change is followed by an adapter notification.
     */
    private final List<Subject> subjects = new ArrayList<>();
    /**
     * Created in onCreateView. The API callbacks use it, so they rely on the view having been
     * created first.
     */
    private SubjectAdapter adapter;

    /**
     * The id goes into the arguments rather than a field so that it survives when the system
     * recreates the fragment with its empty constructor.
     */
    public static FragmentMakeHome newInstance(int pavilionId) {
        FragmentMakeHome fragment = new FragmentMakeHome();
        Bundle args = new Bundle();
        args.putInt(PAVILION_ID, pavilionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pavilionId = getArguments() == null ? 0 : getArguments().getInt(PAVILION_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be the RecyclerView itself, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_make_home, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new SubjectAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No callback is given, so nothing here waits for the types. createTheme later reads them
        // from the topic-type manager and refuses when that list is empty.
        MakerApp.getInstance().getSubjectApi().loadTopicTypes(pavilionId, null);
        MakerApp.getInstance().getSubjectApi().loadSubjects(pavilionId, new ApiCallback<List<Subject>>() {
            @Override
            public void onSuccess(List<Subject> result) {
                // The loading dialog Home showed before opening the make screen ends here.
                LoadingDialog2.dismiss();
                // Clearing first keeps the list from doubling when the view is created again and
                // the load repeats.
                subjects.clear();
                subjects.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LoadingDialog2.dismiss();
                // The answer can arrive after the fragment is detached; getContext is null then,
                // so the toast is skipped.
                if (isAdded()) ToastUtils.show(getContext(), "获取主题失败：" + errorMsg);
            }
        });
    }

    /** Asks for the new subject's name and topic type and creates it in this pavilion. */
    public void createTheme() {
        // With no topic types there is nothing to put in the radio group, so no dialog is shown.
        List<SchoolPavilionBean.TopicTypeBean> types = MakerApp.getInstance().getTopicTypeManager().getTopicTypes(pavilionId);
        if (types.isEmpty()) {
            ToastUtils.show(getContext(), "本展馆没有题型");
            return;
        }
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(getContext());
        name.setHint("主题名称");
        content.addView(name);
        final RadioGroup typeGroup = new RadioGroup(getContext());
        for (SchoolPavilionBean.TopicTypeBean type : types) {
            RadioButton button = new RadioButton(getContext());
            // Each button's id is the topic type value. getCheckedRadioButtonId then returns the
            // type itself: with types 3 and 5, choosing the second button sends 5.
            button.setId(type.getType());
            button.setText(type.getTypeName());
            typeGroup.addView(button);
        }
        // The first type is preselected, so a type is always checked when the user creates.
        typeGroup.check(types.get(0).getType());
        content.addView(typeGroup);
        new AlertDialog.Builder(getContext()).setTitle("创建主题").setView(content)
                .setPositiveButton("创建", (dialog, which) -> {
                    // After a click, AlertDialog closes the dialog even on this early return, so
                    // the user has to call createTheme again.
                    if (TextUtils.isEmpty(name.getText())) {
                        ToastUtils.show(getContext(), "请输入主题名称");
                        return;
                    }
                    MakerApp.getInstance().getSubjectApi().createSubject(pavilionId, name.getText().toString(),
                            typeGroup.getCheckedRadioButtonId(), new ApiCallback<Subject>() {
                                @Override
                                public void onSuccess(Subject subject) {
                                    // Appended at the end. With 7 subjects, the list grows to 8
                                    // and item 7 is reported as inserted.
                                    subjects.add(subject);
                                    adapter.notifyItemInserted(subjects.size() - 1);
                                    ToastUtils.show(getContext(), "创建成功");
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    ToastUtils.show(getContext(), "创建失败：" + errorMsg);
                                }
                            });
                })
                .setNegativeButton("取消", null).create().show();
    }

    /** Loads the subject with its scene groups, hands it on (sticky SUBJECT) and opens its scene groups. */
    private void openSubject(final int position, Subject listed) {
        // Stays up until loadSubject answers; both callbacks dismiss it.
        LoadingDialog2.show(getContext(), false, null);
        MakerApp.getInstance().getSubjectApi().loadSubject(listed, new ApiCallback<Subject>() {
            @Override
            public void onSuccess(Subject subject) {
                LoadingDialog2.dismiss();
                // Sticky, so the activity launched on the next line gets the subject when it
                // registers. This post must come before the launch.
                EventBus.getDefault().postSticky(new BaseEvent(EventType.SUBJECT, subject));
                StoryGroupListActivity.launch(getActivity(), position, subject.getTopicType(), pavilionId);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LoadingDialog2.dismiss();
                ToastUtils.show(getContext(), "获取主题失败：" + errorMsg);
            }
        });
    }

    /**
     * Reads the enclosing fragment's subjects list; it holds no data of its own.
     */
    private class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            Subject subject = subjects.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_subject_name)).setText(subject.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_subject_author)).setText(subject.getAuthor());
            // The position is read when the row is clicked, not when it is bound, so rows moved by
            // later insertions still open the right subject.
            holder.itemView.setOnClickListener(v -> openSubject(holder.getAdapterPosition(), subjects.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }
    }
}
