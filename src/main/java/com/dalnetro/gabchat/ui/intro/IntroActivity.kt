/*
 * Shows three onboarding slides, each with a title, description and drawable, then opens
 * MainActivity as the root of a new task when the user skips or finishes. The register flag from
 * the launching intent is passed on to MainActivity unchanged.
 */
package com.dalnetro.gabchat.ui.intro

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.main.MainActivity

class IntroActivity : AppIntro() {
    /**
     * Defaults to false and is set only from the launching intent, so it stays false when the
     * caller sent no register extra.
     */
    private var isRegister = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addSlide(
            AppIntroFragment.newInstance(
                "Selamat datang",
                "Gabut adalah app curhat secara anonim yang nyaman di pakai",
                R.drawable.ic_assetintro1
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                "...Kamu tahu gak sih ? ",
                "Banyak fitur menarik yang bisa kamu gunakan untuk melepas kegabutanmu",
                R.drawable.ic_assetintro2
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                "...Yuk mulai curhat!",
                "Kamu bisa mengenal lebih banyak tentang Gabut dengan cara klik menu Lounge.",
                R.drawable.ic_assetintro3
            )
        )

        // This is read in onCreate, which runs before any skip or done press, so both handlers
        // forward this value.
        isRegister = intent.getBooleanExtra("register",false)
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)

        // Clearing the task means back from MainActivity cannot return to the intro. onDonePressed
        // builds the same intent.
        val intent = Intent(this,MainActivity::class.java)
            .apply { flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
            .apply { putExtra("register",isRegister) }
        startActivity(intent)
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        val intent = Intent(this,MainActivity::class.java)
            .apply { flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
            .apply { putExtra("register",isRegister) }
        startActivity(intent)
    }
}
