/*
 * Exposes the account service's login state and token through the UserLoginService interface,
 * using one shared instance. Its logout opens the login page.
 */
package mobi.lanrelio.android.apps.smy.httputils;

import com.alipay.deviceid.module.support.UserLoginService;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.facade.AccountService;

import org.jetbrains.annotations.NotNull;

public final class AccountSessionProvider implements UserLoginService {

    public final static AccountSessionProvider INSTANCE = new AccountSessionProvider();

    private AccountSessionProvider() {

    }

    @Override
    public boolean isLogined() {
        return AccountService.Companion.locate().isLoggedIn();
    }

    @NotNull
    @Override
    public String userToken() {
        String token = AccountService.Companion.locate().getToken();
        // A null token becomes the empty string, which keeps the @NotNull contract.
        return token == null ? "" : token;
    }

    @Override
    public void logout() {
        // Only the login page is requested here, with the flag set to true. This method changes no
        // state of its own.
        AccountPages.Companion.locate().navigateLogin(true);
    }
}
