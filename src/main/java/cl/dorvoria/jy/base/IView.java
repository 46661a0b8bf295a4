/*
 * Loading-indicator contract that BaseObserver drives around each request.
 */
package cl.dorvoria.jy.base;

/**
 * 所有页面的公共接口
 */
public interface IView {
    void showLoading();

    void hideLoading();
}
