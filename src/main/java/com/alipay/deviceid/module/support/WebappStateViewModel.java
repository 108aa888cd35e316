package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver;
import com.lanrelio.libs.android.support.GlobalConfigFacade;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The web app screens' shared state: whether the open web app is a favourite (between the screen
 * and its menu) and whether the user liked it (its about page); null while asked or changed.
 */
public final class WebappStateViewModel extends ViewModel {

  private final MutableLiveData<Boolean> favorite = new MutableLiveData<>();
  private final MutableLiveData<Boolean> liked = new MutableLiveData<>();

  public MutableLiveData<Boolean> getFavorite() {
    return favorite;
  }

  public LiveData<Boolean> getLiked() {
    return liked;
  }

  /** Asks the server whether the user liked the web app. */
  public void loadLiked(String appId) {
    liked.setValue(null);
    api().isLiked(appId).observeOn(AndroidSchedulers.mainThread()).subscribe(new LikeObserver(false));
  }

  /** Likes the web app (or takes the like back); a failed call leaves the state as it was. */
  public void setLiked(String appId, boolean like) {
    boolean before = Boolean.TRUE.equals(liked.getValue());
    liked.setValue(null);
    api().setLiked(appId, like).observeOn(AndroidSchedulers.mainThread()).subscribe(new LikeObserver(before));
  }

  private static WebAppFavoritesApi api() {
    return HttpApiClient.getInstance(GlobalConfigFacade.baseUrl()).createService(WebAppFavoritesApi.class);
  }

  private final class LikeObserver extends ResponseObserver<Boolean> {
    private final boolean onFailure;

    LikeObserver(boolean onFailure) {
      this.onFailure = onFailure;
    }

    @Override
    protected void onSuccess(@Nullable Boolean data) {
      liked.setValue(Boolean.TRUE.equals(data));
    }

    @Override
    protected void onFailure(String code, String message) {
      super.onFailure(code, message);
      liked.setValue(onFailure);
    }
  }
}
