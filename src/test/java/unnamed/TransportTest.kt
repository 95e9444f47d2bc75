/*
 * Checks the network result helpers: success and onFailureOrError on TransportResult, and
 * transportRequest, which turns a BaseTransportResponse or a thrown exception into Success,
 * Failure or Error. branches() records which helper blocks ran. The toast checks show that an
 * Error shows a message and a Failure does not.
 */
package unnamed

import com.cssq.base.net.BaseTransportResponse
import com.cssq.base.net.TransportResult
import com.cssq.base.util.AppContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class TransportTest {

    @Before
    fun setUp() {
        AppContext.set(RuntimeEnvironment.getApplication())
    }

    /** Which of success / onFailureOrError ran their block for a result. */
    private fun branches(result: TransportResult<String>): List<String> = runBlocking {
        val ran = mutableListOf<String>()
        val back = result.success { ran += "success:$it" }.onFailureOrError { ran += "failure" }
        // Both helpers must return the same result object, which is what lets them be chained as
        // on the line above.
        assertTrue(back === result)
        ran
    }

    @Test
    fun helpersRunTheBlockOfTheirBranchOnly() {
        assertEquals(listOf("success:a"), branches(TransportResult.Success("a")))
        assertEquals(listOf("failure"), branches(TransportResult.Failure(1, "x")))
        // A Failure runs the failure block but shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("failure"), branches(TransportResult.Error(UnknownHostException())))
        assertEquals("未知的主机或服务器", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun requestMapsTheEnvelopeAndThrowables() = runBlocking {
        assertEquals(TransportResult.Success("x"), transportRequest { BaseTransportResponse(0, "x", "ok") })
        // Code 0 with null data is not a success; it becomes Failure -10001.
        assertEquals(TransportResult.Failure(-10001, "返回数据错误"), transportRequest { BaseTransportResponse<String>(0, null, "ok") })
        assertEquals(TransportResult.Failure(7, "bad"), transportRequest { BaseTransportResponse<String>(7, null, "bad") })
        val boom = IllegalStateException("boom")
        assertEquals(TransportResult.Error(boom), transportRequest<String> { throw boom })
        // A caller cancelled during the request gets the cancellation, not an error result.
        var after: TransportResult<String>? = null
        // UNDISPATCHED runs the coroutine at once, up to awaitCancellation, so cancelAndJoin
        // cancels it inside the request. after stays null because the cancellation propagates
        // instead of coming back as a result.
        launch(start = CoroutineStart.UNDISPATCHED) { after = transportRequest<String> { awaitCancellation() } }.cancelAndJoin()
        assertNull(after)
    }
}
