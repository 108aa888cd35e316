package com.alipay.deviceid.module.support;

import androidx.lifecycle.ViewModel;

import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

/**
 * View model of the interaction page (InteractionFragment): f the top card's service, h the bottom
 * card's, j the page's. j(), l() and k() load them; p() and q() open the top and bottom card's
 * service as a tapped service is opened. No file names the two cards' services, so their codes are
 * the plain constants below.
 */
public final class InteractionViewModel extends ViewModel {
    static final String TOP_CARD_CODE = "interaction_top_card";
    static final String BOTTOM_CARD_CODE = "interaction_bottom_card";
    static final String PAGE_CODE = "code3fM2tO9lD9u9";

    public final ValueHolder2<ServiceBean2> f = new ValueHolder2<>();
    public final ValueHolder2<ServiceBean2> h = new ValueHolder2<>();
    public final ValueHolder2<ServiceBean2> j = new ValueHolder2<>();

    public void j() {
        ServiceConverge.getInstance().getServiceByCode(TOP_CARD_CODE).observeForever(f::setValue);
    }

    public void l() {
        ServiceConverge.getInstance().getServiceByCode(BOTTOM_CARD_CODE).observeForever(h::setValue);
    }

    public void k() {
        ServiceConverge.getInstance().getServiceByCode(PAGE_CODE).observeForever(j::setValue);
    }

    public void p() {
        open(f.getValue());
    }

    public void q() {
        open(h.getValue());
    }

    private static void open(ServiceBean2 service) {
        if (service != null) {
            ServiceConverge.getInstance().saveService(service);
        }
    }
}
