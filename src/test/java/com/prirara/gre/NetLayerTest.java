/*
 * Calls presenters directly, without screens, to check how RtManager responses reach view
 * callbacks: success bodies, a server error code, the not-logged-in code, transport failure, file
 * upload, and bodies in an unexpected shape. Each test makes a Calls recorder whose view(...)
 * proxy logs every callback with its arguments. It then awaits a named callback and inspects its
 * first argument. StandIn supplies the expected SMS code and token, and login and PHONE come from
 * StandInTest.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyterix.lib_base_java.entity.FielBean;
import com.cyterix.lib_base_java.entity.NetFielBean;
import com.prirara.gre.entity.BannerBean;
import com.prirara.gre.entity.OptionBean;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.HomeContract;
import com.prirara.gre.mvp.contract.MineContract;
import com.prirara.gre.mvp.contract.RegisterContract;
import com.prirara.gre.mvp.presenter.HomePresenterImpl;
import com.prirara.gre.mvp.presenter.MinePresenterImpl;
import com.prirara.gre.mvp.presenter.RegisterPresenterImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** The presenters and models, through RtManager and CommonObserver/FielObserver, against the stand-in backend. */
public class NetLayerTest extends StandInTest {

    @Test
    public void successDeliversObjectListAndStringBodies() {
        Calls calls = new Calls();
        HomePresenterImpl home = new HomePresenterImpl(calls.view(HomeContract.View.class));
        // Both requests are in flight together; each await picks out its own callback by name, so
        // their order does not matter.
        home.pOption();
        home.pBannerData();
        OptionBean option = (OptionBean) calls.await("vOption")[0];
        assertFalse(option.getOption().isEmpty());
        List<?> banners = (List<?>) calls.await("vBannerData")[0];
        assertEquals(2, banners.size());
        assertNotNull(((BannerBean) banners.get(0)).getName());

        Calls reg = new Calls();
        new RegisterPresenterImpl(reg.view(RegisterContract.View.class)).pSmsCode("13900000009", 1, "+86");
        Object code = reg.await("vSmsCode")[0];
        // The server's answer reaches vSmsCode unchanged: it equals the code StandIn stored for
        // that number.
        assertEquals(StandIn.smsCode("13900000009"), code);
    }

    @Test
    public void otherCodeReachesOnErrorWithTheServersMessage() {
        Calls calls = new Calls();
        // For PHONE, the seeded account, StandIn answers with a non-success code. It must reach
        // vSmsCodeFail plus a prompt carrying the server's message, and never vSmsCode.
        new RegisterPresenterImpl(calls.view(RegisterContract.View.class)).pSmsCode(PHONE, 1, "+86");
        calls.await("vSmsCodeFail");
        assertFalse(((String) calls.await("doPrompt")[0]).isEmpty());
        assertFalse(calls.names.contains("vSmsCode"));
    }

    @Test
    public void loginCallIsAnswered1005WithoutTokenAndServedWithIt() {
        Calls before = new Calls();
        new MinePresenterImpl(before.view(MineContract.View.class)).pGetUserInfo();
        // Without a token the observer routes the server's answer to onNoLogin rather than to
        // success.
        before.await("onNoLogin");
        assertFalse(before.names.contains("vGetUserInfo"));

        // login stores StandIn's token through Apphelper; the second presenter's request carries
        // it and is served.
        login("123456");
        assertEquals(StandIn.token(PHONE), Apphelper.getToken());
        Calls after = new Calls();
        new MinePresenterImpl(after.view(MineContract.View.class)).pGetUserInfo();
        assertEquals(PHONE, ((UserBean) after.await("vGetUserInfo")[0]).getPhone());
        assertFalse(after.names.contains("onNoLogin"));
    }

    @Test
    public void transportFailureReachesOnNetError() {
        // Stopping StandIn makes the connection itself fail, which must arrive as onNetError. The
        // finally block restarts it so later tests still have a server.
        StandIn.stop();
        try {
            Calls calls = new Calls();
            new HomePresenterImpl(calls.view(HomeContract.View.class)).pOption();
            calls.await("onNetError");
            assertFalse(calls.names.contains("vOption"));
        } finally {
            StandIn.start();
        }
    }

    @Test
    public void uploadEnvelopeGivesTheStoredFiles() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A few bytes are enough; the upload only sends the file's content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        Calls refused = new Calls();
        new MinePresenterImpl(refused.view(MineContract.View.class)).pUpLoadFiel(Collections.singletonList(new FielBean(image.getPath(), true)));
        // Before login the upload is refused through upLoadFielsFail.
        refused.await("upLoadFielsFail");

        login("123456");
        Calls calls = new Calls();
        new MinePresenterImpl(calls.view(MineContract.View.class)).pUpLoadFiel(Collections.singletonList(new FielBean(image.getPath(), true)));
        List<?> files = (List<?>) calls.await("upLoadFiels")[0];
        assertEquals(1, files.size());
        // StandIn stores uploads under a "zjgre/" path, the same form the avatar test later finds
        // in the user's photo.
        assertTrue(((NetFielBean) files.get(0)).getSourcePath().startsWith("zjgre/"));
    }

    @Test
    public void aBodyThatIsNoEnvelopeReachesOnError() {
        List<String> errors = new ArrayList<>();
        HomePresenterImpl home = new HomePresenterImpl(new Calls().view(HomeContract.View.class));
        // CommonObserver and FielObserver are inner classes of the presenter, hence home.new.
        // Calling onNext directly feeds a raw body without any network.
        home.new CommonObserver<String>(String.class) {
            public void onError(int code, String msg) {
                errors.add(msg);
            }

            protected void onSuccess(String s) {
            }
        }.onNext(ResponseBody.create(null, "<html>502 Bad Gateway</html>"));
        home.new FielObserver() {
            public void onError(int code, String msg) {
                errors.add(msg);
            }

            protected void onSuccess(List<NetFielBean> files) {
            }
        }.onNext(ResponseBody.create(null, "{\"error_code\":0,\"body\":{\"path\":\"a.jpg\"}}"));
        // Two entries means each observer reported its bad body exactly once.
        assertEquals(2, errors.size());
    }
}
