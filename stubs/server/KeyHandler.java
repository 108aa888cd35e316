/*
 * Stand-in back end: the public key of the digital envelope, at each path the app's key providers
 * (mobi.lanrelio.android.apps.smy.httputils) fetch it from, in the bean each of them reads.
 */
package server;

import com.lanrelio.libs.android.httpx.bean.GenerateMeta;
import com.lanrelio.libs.android.httpx.bean.KenGenMeta;
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean;

final class KeyHandler implements ApiServer.Handler {

    @Override
    public void register(ApiServer server) {
        Envelope envelope = server.envelope;
        ApiServer.Route generate = call -> {
            GenerateMeta meta = new GenerateMeta();
            meta.setPublic_key(envelope.publicKey());
            meta.setCreate_time(String.valueOf(envelope.createTime));
            meta.setExpire_time(String.valueOf(envelope.expireTime));
            return meta;
        };
        // AccountSystemKeyProvider; DalianKeyProvider and DalianGjjKeyProvider (DalianKeyApi holds
        // no path in the code, so those two are the server's).
        server.route("hang/generate", generate);
        server.route("dalian/hang/generate", generate);
        server.route("dalian-gjj/hang/generate", generate);
        // ServiceConvergeKeyProvider and HaikouKeyProvider
        ApiServer.Route rsaKey = call -> {
            PublicKeyBean bean = new PublicKeyBean();
            bean.setRsaPublicKey(envelope.publicKey());
            bean.setCreateTime(String.valueOf(envelope.createTime));
            bean.setExpireTime(String.valueOf(envelope.expireTime));
            return bean;
        };
        server.route("service-converge-consumer/rsaKey", rsaKey);
        server.route("appportal/rsaKey", rsaKey);
        // SharePublicKeyProvider (ShareApi) and BehaviorPublicKeyProvider (BehaviorStatisticsApi): their interfaces hold
        // no path in the code, so these are the server's.
        server.route("share-converge/rsaKey", rsaKey);
        server.route("behavior/rsaKey", rsaKey);
        // StandardKeyProvider
        server.route("realname-chengdu/rsa/keygen", call -> {
            KenGenMeta meta = new KenGenMeta();
            meta.setPublic_key(envelope.publicKey());
            meta.setCreate_time(envelope.createTime);
            meta.setExpire_time(envelope.expireTime);
            return meta;
        });
    }
}
