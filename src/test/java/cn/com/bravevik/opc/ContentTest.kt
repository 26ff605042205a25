/*
 * Checks that the privacy policy and user agreement pages open from the login screen and the about
 * screen, and that the content page copes when the backend is unreachable. For each page,
 * assertShows reads the title and waits for the WebView shadow to record a loaded URL. It then
 * fetches that URL itself, looks for the title inside an h3 heading, and expects the progress bar
 * to be hidden.
 */
package cn.com.bravevik.opc

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import cn.com.bravevik.opc.module.login.ui.activity.LoginActivity
import cn.com.bravevik.opc.module.mine.ui.activity.AboutUsActivity
import cn.com.bravevik.opc.module.mine.ui.activity.ContentActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J8：隐私政策、用户协议（登录界面的链接和关于界面） */
class ContentTest : AppTestCase() {
    @Test
    fun agreementsOpenFromLoginAndAbout() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.tv_agree_1).performClick()
        // The first agreement link on the login screen leads to the privacy policy page.
        assertShows(follow(login, ContentActivity::class.java), "隐私政策")
        login()
        val about = launch(AboutUsActivity::class.java)
        about.findViewById<View>(R.id.ll_user_agreement).performClick()
        assertShows(follow(about, ContentActivity::class.java), "用户协议")
    }

    @Test
    fun networkErrorShowsHint() {
        // Stopping the test server before launch makes the content request fail, so the network
        // error toast is expected and the progress bar must still end up hidden.
        server.stop()
        val page = launch(ContentActivity::class.java)
        waitForToast(page.getString(R.string.error_network))
        assertEquals(View.GONE, page.findViewById<View>(R.id.progress_bar).visibility)
    }

    private fun assertShows(page: ContentActivity, title: String) {
        assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        waitFor("page") { web.lastLoadedUrl != null }
        // The shadow records the address without loading it, so the page body is fetched here and
        // searched for the title heading.
        assertTrue(URL(web.lastLoadedUrl).readText().contains("<h3>$title</h3>"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.progress_bar).visibility)
    }
}
