/*
 * Moment feed: the Presenter loads banners and moments, likes, deletes, greets, reports location,
 * queries the price, records browsing and posts remarks, and the View takes each result. Only the
 * banner load has a failure callback, which takes an error string.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BannerBean;
import com.bean.DynamicListBean;

import java.util.List;

/**
 * Declared as an interface, so the nested Presenter and View are implicitly public and static.
 */
public interface DynamicHomeContract {

	public interface Presenter{
        void getBannerList();
        void getDynamicList(int momentCategory);
        /**
         * Takes an int commentType as its second argument, unlike the String user id in the detail
         * contracts.
         */
        void momentsCommentLike(int id, int commentType);
        void deleteDynamic(int id);
        void greet(String uuid, int spendAudType);
        void queryPriceMsg(int audType);
        /**
         * Coordinates are passed as Strings, so number format is left to the caller.
         */
        void submitUserLocate(String longitude, String latitude, String city,
                              String positionAddress);
        //例举UGC内容
        void momentsPageQuery(int distance, String workType);
        //阅读动态
        void momentsBrowse(int id);
        //动态发表吐槽
        void momentsPronounce(int momentsId, String content);
    }

	public interface View extends IView{
        void getBannerSuccess(List<BannerBean> list);
        void getBannerFail(String error);
        void getMomentsSuccess(List<DynamicListBean> list);
        void likeSuccess();
        void deleteSuccess();
        void greetSuccess();
        void queryPriceMsgSuccess(int price);
        void updateLocationSuccess();
        void browseSuccess();
        void pronounceSuccess();
	}
}
