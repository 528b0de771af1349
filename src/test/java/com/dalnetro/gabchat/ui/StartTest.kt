package com.dalnetro.gabchat.ui

import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.ui.login.LoginActivity
import com.dalnetro.gabchat.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun splashSendsAStrangerToLogin() {
        launch(SplashActivity::class.java)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aRegisteredUserGoesStraightToMain() {
        signUp()
        launch(SplashActivity::class.java)
        assertEquals(com.dalnetro.gabchat.ui.main.MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
