package unnamed

import apiserver.ApiServer
import com.cssq.base.net.BaseTransportResponse
import com.cssq.base.net.TransportResult
import com.cssq.base.util.AppContext
import com.telravio.privacy.repository.bean.BusLineBean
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
        ApiServer.start()
    }

    /** Which of success / onFailureOrError ran their block for a result. */
    private fun branches(result: TransportResult<String>): List<String> = runBlocking {
        val ran = mutableListOf<String>()
        val back = result.success { ran += "success:$it" }.onFailureOrError { ran += "failure" }
        assertTrue(back === result)
        ran
    }

    @Test
    fun helpersRunTheBlockOfTheirBranchOnly() {
        assertEquals(listOf("success:a"), branches(TransportResult.Success("a")))
        assertEquals(listOf("failure"), branches(TransportResult.Failure(1, "x")))
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("failure"), branches(TransportResult.Error(UnknownHostException())))
        assertEquals("未知的主机或服务器", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun requestMapsTheEnvelopeAndThrowables() = runBlocking {
        assertEquals(TransportResult.Success("x"), transportRequest { BaseTransportResponse(0, "x", "ok") })
        assertEquals(TransportResult.Failure(-10001, "返回数据错误"), transportRequest { BaseTransportResponse<String>(0, null, "ok") })
        assertEquals(TransportResult.Failure(7, "bad"), transportRequest { BaseTransportResponse<String>(7, null, "bad") })
        val boom = IllegalStateException("boom")
        assertEquals(TransportResult.Error(boom), transportRequest<String> { throw boom })
    }

    @Test
    fun busLinesOfACityMatchTheName() = runBlocking {
        val lines = (AppRepository().getBusLines(73, "15") as TransportResult.Success).data
        assertEquals(listOf("15", "115"), lines.map(BusLineBean::bus_staname))
        assertEquals(BusLineBean("15", "15路", "73_15_0", "北京动物园", "菜市口"), lines[0])
    }

    @Test
    fun unknownLineFailsWithLineNotFound() = runBlocking {
        val result = AppRepository().fetchRealtimeInfo(73, "73_99_0", "99路", "99")
        assertEquals(TransportResult.Failure(AppRepository.CODE_LINE_NOT_FOUND, "缺少该公交线路信息"), result)
    }

    @Test
    fun logoutDropsTheTokenThatLoginIssued() = runBlocking {
        val repository = AppRepository()
        val info = (repository.wechatLogin(hashMapOf("code" to "auth-1")) as TransportResult.Success).data
        UserInfoManager.saveLoginInfo(info)
        assertEquals(info, (repository.getCenterInfo() as TransportResult.Success).data)
        assertEquals(TransportResult.Success(true), repository.logout())
        assertTrue(repository.getCenterInfo() is TransportResult.Failure)
    }
}
