package cl.dorvoria.jy.base;

/**
 * 所有页面（契约里的 View）的公共接口
 */
public interface IView {
    void showLoading();

    void hideLoading();
}
