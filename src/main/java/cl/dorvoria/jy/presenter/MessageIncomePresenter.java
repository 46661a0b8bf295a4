/*
 * Loads one page of message-income records for MessageIncomeContract.View. Both outcomes go
 * through the same showMessageIncomeList callback.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MessageIncomeContract;

import com.api.ApiService;
import com.bean.MessageIncomeBean;

import java.util.List;

public class MessageIncomePresenter extends BasePresenter<MessageIncomeContract.View> implements MessageIncomeContract.Presenter {

    //加载消息收益列表数据
    public void getMessageIncomeList(int index) {
        ApiService apiService = create(ApiService.class);

        // index is forwarded as the page value.
        addSubscribe(apiService.getMessageChatIncomeList(index), new BaseObserver<List<MessageIncomeBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<MessageIncomeBean> data) {
                getView().showMessageIncomeList(data);
            }

            @Override
            protected void onFail(String error) {
                // Failure is reported as a null list, so the view must handle null as well as an
                // empty list.
                getView().showMessageIncomeList(null);
            }
        });
    }
}
