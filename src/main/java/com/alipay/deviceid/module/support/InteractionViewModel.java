package com.alipay.deviceid.module.support;

import androidx.lifecycle.ViewModel;

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

/**
 * View model of the interaction page (InteractionFragment): the services of the top card, the
 * bottom card and the page, each loaded by its load method; the open methods open the top and
 * bottom card's service as a tapped service is opened. No file names the two cards' services, so their codes are
 * the plain constants below.
 */
public final class InteractionViewModel extends ViewModel {
    static final String TOP_CARD_CODE = "interaction_top_card";
    static final String BOTTOM_CARD_CODE = "interaction_bottom_card";
    static final String PAGE_CODE = "code3fM2tO9lD9u9";

    public final ValueHolder2<ServiceBean2> topCardService = new ValueHolder2<>();
    public final ValueHolder2<ServiceBean2> bottomCardService = new ValueHolder2<>();
    public final ValueHolder2<ServiceBean2> pageService = new ValueHolder2<>();

    public void loadTopCard() {
        ServiceConverge.getInstance().getServiceByCode(TOP_CARD_CODE).observeForever(topCardService::setValue);
    }

    public void loadBottomCard() {
        ServiceConverge.getInstance().getServiceByCode(BOTTOM_CARD_CODE).observeForever(bottomCardService::setValue);
    }

    public void loadPage() {
        ServiceConverge.getInstance().getServiceByCode(PAGE_CODE).observeForever(pageService::setValue);
    }

    public void openTopCardService() {
        open(topCardService.getValue());
    }

    public void openBottomCardService() {
        open(bottomCardService.getValue());
    }

    private static void open(ServiceBean2 service) {
        if (service != null) {
            ServiceConverge.getInstance().saveService(service);
        }
    }
}
