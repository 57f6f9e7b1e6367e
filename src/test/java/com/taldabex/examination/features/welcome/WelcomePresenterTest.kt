/*
 * Tests WelcomePresenter directly. askVersion starts a BackendServer on a data directory and
 * points api.base.url at it. It then asks for the newest version through a recording view and
 * pumps the main looper until a callback arrives or ten seconds pass. One test compares the
 * version received with the server's own data. The other serves a copy of the data without the app
 * entry and expects the error callback with its code and message.
 */
package com.taldabex.examination.features.welcome

import android.os.Looper
import backend.BackendServer
import com.taldabex.examination.features.welcome.module.VersionItem
import com.taldabex.examination.features.welcome.presenter.WelcomeContract
import com.taldabex.examination.features.welcome.presenter.WelcomePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class WelcomePresenterTest {
    private var server: BackendServer? = null
    private val seen = ArrayList<Any>()

    private val view = object : WelcomeContract.View {
        override fun setPresenter(presenter: WelcomeContract.Presenter) {}
        override fun showNewVersion(version: VersionItem) { seen += version }
        override fun showError(errorCode: Int, error: String) { seen += "$errorCode $error" }
    }

    private fun askVersion(dataDir: File = File("stubs/backend/data")) {
        server = BackendServer(dataDir).start()
        System.setProperty("api.base.url", server!!.baseUrl)
        WelcomePresenter().apply { Presenter(view) }.getNewVersion()
        // A deadline loop: sleeping lets background work proceed, and idling the main looper
        // delivers callbacks posted to it. Ten seconds caps a test whose callback never comes.
        val end = System.currentTimeMillis() + 10_000
        while (seen.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun stop() { server?.stop() }

    @Test
    fun versionFromServerReachesView() {
        askVersion()
        val version = seen.single() as VersionItem
        assertEquals(server!!.ex["app"].asJsonObject["version"].asString, version.version)
    }

    @Test
    fun serverErrorReachesShowError() {
        val dir = Files.createTempDirectory("data").toFile()
        // Only plain files are copied, so subfolders of the data directory stay out of the
        // temporary copy.
        File("stubs/backend/data").listFiles()!!.filter { it.isFile }.forEach { it.copyTo(File(dir, it.name)) }
        // A fresh BackendServer from server() supplies the JSON written as exam.json, with its app
        // entry removed; askVersion then serves this copy.
        File(dir, "exam.json").writeText(server().run { ex.remove("app"); ex.toString() })
        askVersion(dir)
        assertEquals(listOf("500 暂无版本信息"), seen)
    }

    private fun server() = BackendServer()
}
