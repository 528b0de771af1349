// Stand-in helper for kotlinx.android.synthetic (Kotlin Android Extensions) fragment view properties: the fragment's view with
// the given id, or null while the fragment has no view. Unannotated, so Kotlin sees a platform type as the synthetic properties had.
package kotlinx.android.synthetic;

import android.view.View;
import androidx.fragment.app.Fragment;

public final class FragmentViews {
    private FragmentViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
