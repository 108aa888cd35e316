/*
 * Sends logins sealed by AccountSystemDigitalEnvelopeHandler through an HttpApiClient built the
 * app's way: DigitalEnvelopeInterceptor, Gson conversion and BaseResponseCallAdapterFactory, at
 * ServerUrls' base URL. A PublicKeyProvider registered under the handler's key name fetches the
 * server's key through that same client with KeyApi. The stored key is seeded with a newly
 * generated RSA key the server doesn't know. So the first login passes only if the client fetches
 * the real key and resends. A second login with a wrong password must end in an ApiException.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alipay.deviceid.module.support.ApiException;
import com.alipay.deviceid.module.support.KeyApi;
import com.lanrelio.libs.android.account.repository.apiservice.bean.LoginTokenBean;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.httpx.HttpxConfig;
import com.lanrelio.libs.android.httpx.bean.GenerateMeta;
import com.lanrelio.libs.android.httpx.coroutines.BaseResponseCallAdapterFactory;
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeInterceptor;
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler;
import com.lanrelio.libs.android.main.http.ServerUrls;

import java.security.KeyPairGenerator;
import java.util.Base64;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's digital envelope (AccountSystemDigitalEnvelopeHandler) against the stand-in server, at
 * the base URL the app makes (ServerUrls, pointed at the server by the smy.server setting).
 */
/* A sandbox of its own (own instrumentation config): the key provider it registers for the account
 * system stays out of the other tests' app. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server.Envelope")
public class EnvelopeTest {

    /**
     * The annotation on the method picks the envelope handler for this call, and the form fields
     * are what gets sealed.
     */
    interface Login {
        @FormUrlEncoded
        @POST("sso/remoteLogin")
        @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler.class)
        Call<LoginTokenBean> login(@Field("username") String username, @Field("password") String password);
    }

    @Test
    public void sealedLoginGoesThroughAfterFetchingTheServersKey() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        HttpApiClient client = HttpApiClient.builder()
            .addInterceptor(new DigitalEnvelopeInterceptor(context))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(BaseResponseCallAdapterFactory.INSTANCE)
            .retrofitBuilder(ServerUrls.INSTANCE.getBaseUrl());
        // getKeyName must return the handler's PUBLIC_KEY_NAME, or this provider isn't the one
        // asked for the account-system key.
        HttpxConfig.INSTANCE.registerProvider(new AbstractDigitalEnvelopeHandler.PublicKeyProvider() {
            @Override
            public String getKeyName() {
                return AccountSystemDigitalEnvelopeHandler.PUBLIC_KEY_NAME;
            }

            @Override
            public void getPublicKey(Function2<? super String, ? super Long, Unit> callback) {
                try {
                    // The fetch runs synchronously on whatever thread asks for the key. The key
                    // string and the expiry, parsed from expire_time to a long, go to the
                    // callback. A non-numeric expiry throws NumberFormatException.
                    GenerateMeta meta = client.createService(KeyApi.class).fetchGenerateMeta().execute().body();
                    callback.invoke(meta.getPublic_key(), Long.parseLong(meta.getExpire_time()));
                } catch (java.io.IOException e) {
                    // The callback type declares no checked exceptions, so the IO failure is
                    // rethrown unchecked.
                    throw new java.io.UncheckedIOException(e);
                }
            }
        });
        // The app still holds a key that isn't the server's (an old one): the server answers 203,
        // and the app fetches the key again and resends.
        String stale = Base64.getEncoder().encodeToString(
            KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded());
        // commit writes synchronously, so the key is in place before the first login. An expiry of
        // Long.MAX_VALUE keeps the key from counting as old, so the test rests on the server's
        // answer rather than on expiry.
        context.getSharedPreferences("PublicKey-AccountSystem", Context.MODE_PRIVATE).edit()
            .putString("public_key", stale).putLong("expire_time", Long.MAX_VALUE).commit();

        Login api = client.createService(Login.class);
        // A token here shows that the resend with the fetched key went through.
        assertNotNull(api.login("13800000000", "123456").execute().body().getTgt());
        try {
            // Reaching fail means the wrong password came back without an error. The refusal has
            // to surface as an ApiException that carries the server's code as the string "1001".
            api.login("13800000000", "654321").execute();
            fail();
        } catch (ApiException e) {
            assertEquals("1001", e.errorCode());
        }
    }
}
