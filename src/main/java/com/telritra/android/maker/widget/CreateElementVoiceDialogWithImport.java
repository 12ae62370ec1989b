/*
 * Gives an element a voice through a DialogFragment in one of three ways: recording from the
 * microphone, copying an audio file chosen in the system picker, or deleting the current voice. A
 * listener must be set through the three-argument show before the dialog appears. Recording is a
 * toggle on the record button, keyed on whether a MediaRecorder exists. Each successful outcome
 * closes the dialog first and then calls the listener; on a failure the dialog stays open and
 * shows a toast.
 */
package com.telritra.android.maker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a voice with the microphone, or imports an audio file, for an element; or deletes the
 * element's voice (setVoicePath). New voices go to the cache directory and are handed to the
 * listener with the element's four-corners position.
 */
public class CreateElementVoiceDialogWithImport extends DialogFragment {

    /**
     * Every callback is made after the dialog has been dismissed. onDeleteVoice receives the
     * current path, and onAddVoice receives a newly written file in the cache directory.
     */
    public interface VoiceDialogListener {
        void onDeleteVoice(String voicePath);

        void onAddVoice(String voicePath, FourCornersType fourCornersType);

        void onVoiceCancel(FourCornersType fourCornersType);
    }

    /**
     * Lets onActivityResult recognise the picker's result among any other results delivered to
     * this fragment.
     */
    private static final int REQUEST_IMPORT = 201;

    private final Context context;
    private final FourCornersType fourCornersType;
    private String voicePath;
    private VoiceDialogListener listener;
    /**
     * Non-null exactly while a recording is running; the record button and releaseRecorder both
     * rely on this.
     */
    private MediaRecorder recorder;
    /**
     * Set each time a recording starts, and read when it stops so the finished file can be handed
     * on.
     */
    private String recordPath;

    /**
     * fourCornersType: the element's position, handed back as it is (null: the default); the
     * dialog offers no choice of its own, whatever showFourCorners says.
     */
    public CreateElementVoiceDialogWithImport(Context context, boolean showFourCorners, FourCornersType fourCornersType) {
        this.context = context;
        // null becomes POSITION_DEFAULT, so listeners never receive a null position.
        this.fourCornersType = fourCornersType == null ? FourCornersType.POSITION_DEFAULT : fourCornersType;
    }

    /** For the system's recreation of the dialog, which has no listener to hand a voice to: it closes. */
    public CreateElementVoiceDialogWithImport() {
        this(null, false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) dismiss();
    }

    /** The element's present voice, which the dialog offers to delete; null for none. */
    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    /** Shows the present voice again, if the dialog is open. */
    public void refresh() {
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.tv_voice_state)).setText(voicePath == null ? "未录音" : new File(voicePath).getName());
        }
    }

    public void show(FragmentManager fragmentManager, VoiceDialogListener listener, boolean cancelable) {
        // The listener is stored before showing so that onCreate finds it and does not close the
        // dialog, and so the buttons can use it.
        this.listener = listener;
        setCancelable(cancelable);
        show(fragmentManager, "CreateElementVoiceDialogWithImport");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voice_import, container, false);
        ((TextView) view.findViewById(R.id.tv_voice_state)).setText(voicePath == null ? "未录音" : new File(voicePath).getName());
        final Button record = view.findViewById(R.id.btn_voice_record);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap starts a recording and the second tap stops it and delivers the
                // file.
                if (recorder == null) {
                    startRecording();
                    // The label changes only when startRecording left a recorder, meaning it did
                    // not fail.
                    if (recorder != null) record.setText("停止");
                } else {
                    stopRecording();
                }
            }
        });
        view.findViewById(R.id.btn_voice_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system content picker limited to audio; the chosen item arrives in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), REQUEST_IMPORT);
            }
        });
        View delete = view.findViewById(R.id.btn_voice_delete);
        // Deletion is offered only when the element already has a voice.
        delete.setVisibility(voicePath == null ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDeleteVoice(voicePath);
            }
        });
        view.findViewById(R.id.btn_voice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running recording is released before closing; its partly written file is not
                // handed on.
                releaseRecorder();
                dismiss();
                listener.onVoiceCancel(fourCornersType);
            }
        });
        return view;
    }

    /**
     * MediaRecorder needs this exact order of source, format, encoder, output file, prepare, then
     * start. Any exception releases the recorder, so recorder is null again and the button can
     * retry.
     */
    private void startRecording() {
        recordPath = newVoicePath(".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            ToastUtils.show(context, "录音失败");
        }
    }

    private void stopRecording() {
        try {
            // stop throws a RuntimeException when nothing valid was recorded, for example on an
            // immediate second tap; the recorder is then dropped and nothing is delivered.
            recorder.stop();
        } catch (RuntimeException e) {
            releaseRecorder();
            ToastUtils.show(context, "录音失败");
            return;
        }
        releaseRecorder();
        dismiss();
        // Reached only after a successful stop, with the file at recordPath complete.
        listener.onAddVoice(recordPath, fourCornersType);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // Releasing frees the microphone; nulling the field marks the dialog as not recording.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, a cancelled pick, or a result with no URI are ignored.
        if (requestCode != REQUEST_IMPORT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String path = newVoicePath(".audio");
        // The picked content is copied into the cache in 8 KiB chunks; try-with-resources closes
        // both streams on success and on failure. The suffix is ".audio" because the source type
        // is not examined.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            ToastUtils.show(context, "导入失败");
            return;
        }
        dismiss();
        listener.onAddVoice(path, fourCornersType);
    }

    private static String newVoicePath(String suffix) {
        // Builds a name such as <cacheDir>/voice_<current millis>.aac, so each new recording or
        // import gets its own file.
        return MakerApp.getInstance().getPathManager().getCacheDir() + File.separator + "voice_" + System.currentTimeMillis() + suffix;
    }

    @Override
    public void onDestroyView() {
        // Tearing down the view while recording releases the recorder, so the microphone is not
        // kept busy after the dialog is gone.
        releaseRecorder();
        super.onDestroyView();
    }
}
