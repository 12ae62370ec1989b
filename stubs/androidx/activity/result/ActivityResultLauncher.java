/*
 * Stand-in for androidx.activity 1.2's ActivityResultLauncher (that version's resources are refused
 * by the build's aapt). PictureSelector names it in one forResult overload; the app never launches
 * through it.
 */
package androidx.activity.result;

/**
 * Declares only launch(I); the androidx class also has unregister() and getContract().
 */
public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
