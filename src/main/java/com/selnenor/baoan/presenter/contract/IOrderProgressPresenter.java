/*
 * Order operations keyed by an order id string: loading the order and its related data, moving it
 * through its state changes, and commenting on it. Getters expose customer phone, location, state
 * and QR mode.
 */
package com.selnenor.baoan.presenter.contract;

import java.util.List;

public interface IOrderProgressPresenter {
    void loadOrderDetail(String orderId);

    void loadServiceInfo(String orderId);

    void loadLabels();

    void ignoreOrder(String orderId);

    void confirmOrder(String orderId);

    void rejectOrder(String orderId, String msg, int i);

    void finishOrder(String orderId);

    void completeOrder(String orderId);

    void submitComment(String orderId, String s, Integer integer, List<String> list);

    boolean isQrCode();

    void callCustomer();

    String getCustomPhone();

    double[] getLocation();

    int getState();
}
