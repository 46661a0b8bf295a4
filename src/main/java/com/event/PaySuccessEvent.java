package com.event;

/**
 * 支付成功的 EventBus 事件：支付 SDK 回调成功后发出，充值页收到后把所选套餐的金币加到余额上
 */
public class PaySuccessEvent {
    public PaySuccessEvent() {
    }
}
