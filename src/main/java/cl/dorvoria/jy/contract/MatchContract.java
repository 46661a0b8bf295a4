/*
 * Match chat: the Presenter pages matches by size and choice, joins or quits matching and confirms
 * IM with a user. The View gets the list, a bare failure on joining and a head portrait as a
 * String.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MeetBean;

import java.util.List;

public class MatchContract {
    public interface Presenter{
        void getMatchList(int pageSize, int choose);
        void addMatchChat();
        void quitMatchChat();
        void confirmIM(int userId);
    }

    public interface View extends IView {
        void getMatchListSuccess(List<MeetBean> list);
        void addMatchChatFail();
        void getHeadPortrait(String pic);

    }
}
