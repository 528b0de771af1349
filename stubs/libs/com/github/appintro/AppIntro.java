// Stand-in for AppIntro 6.x (com.github.appintro.AppIntro): an intro activity that shows the added slides one at a time with Skip / Next / Done buttons.
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    // A framework id, so that a slide restored by the FragmentManager finds its container again.
    private static final int CONTAINER = android.R.id.widget_frame;
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private Button skip, next, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        skip = button(bar, "SKIP", "skip", v -> onSkipPressed(currentSlide()));
        next = button(bar, "NEXT", "next", v -> show(current + 1));
        done = button(bar, "DONE", "done", v -> onDonePressed(currentSlide()));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateButtons();
    }

    private Button button(LinearLayout bar, String text, String tag, View.OnClickListener click) {
        Button b = new Button(this);
        b.setId(View.generateViewId());
        b.setText(text);
        b.setTag(tag);
        b.setContentDescription(tag);
        b.setOnClickListener(click);
        bar.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (slides.size() == 1) show(0);
        else updateButtons();
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(current);
    }

    private void show(int index) {
        if (index >= slides.size()) return;
        current = index;
        // Slides change only through NEXT, which replaces the fragment in one container. There is
        // no swiping and no way back to an earlier slide, unlike AppIntro, which pages its slides
        // in a ViewPager.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER, slides.get(index)).commit();
        updateButtons();
    }

    private void updateButtons() {
        if (next == null) return;
        boolean last = current >= slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
