/*
 * Declares the client's calls to the server as one Retrofit interface, covering login and profile,
 * photos, social lists, posts and comments, calls and rooms, gifts, payments, rewards and
 * invitations. Each method returns a cold Observable: nothing is sent until subscription, and each
 * subscription issues its own request. A String field given null is left out of the form body,
 * while int fields are always written, so 0 is posted rather than omitted. Several paths are
 * declared twice with different field sets, and the ids of one peer are typed int in some calls
 * and String in others, so callers must match each signature.
 */
package com.api;

import com.bean.AccostBean;
import com.bean.AccountInfoBean;
import com.bean.AuthStatusBean;
import com.bean.BannerBean;
import com.bean.BeautyAuthStatusBean;
import com.bean.BeforeCallVideoBean;
import com.bean.BillDetailBean;
import com.bean.BlacklistBean;
import com.bean.BlacklistStatusBean;
import com.bean.CallRecordBean;
import com.bean.ChargeItemBean;
import com.bean.ChargeRecordBean;
import com.bean.CommentRecordBean;
import com.bean.DynamicCommentBean;
import com.bean.DynamicListBean;
import com.bean.GiftBean;
import com.bean.GiftIncomeBean;
import com.bean.GiftReceivedBean;
import com.bean.GiftSendResultBean;
import com.bean.IntegralBean;
import com.bean.InviteInfoBean;
import com.bean.InviteRecordBean;
import com.bean.LoginInfoBean;
import com.bean.MatchChatCountBean;
import com.bean.MeetBean;
import com.bean.MemberInfo;
import com.bean.MemberIntroduceBean;
import com.bean.MessageIncomeBean;
import com.bean.NewUserGiftBean;
import com.bean.PhotoBean;
import com.bean.PriceBean;
import com.bean.RecommendBean;
import com.bean.RecordBean;
import com.bean.RewardForSignBean;
import com.bean.ShareContentBean;
import com.bean.SmsVerfiyCodeBean;
import com.bean.StarBean;
import com.bean.TagBean;
import com.bean.TaskListBean;
import com.bean.TopicBean;
import com.bean.UserBean;
import com.bean.UserInfoBean;
import com.bean.UserListBean;
import com.bean.VerifyInfoBean;
import com.bean.VersionInfoBean;
import com.bean.VideoCallAgreeBean;
import com.bean.VideoCallBean;
import com.bean.VideoCallIncometBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;
import com.bean.WeChatPayResultBean;
import com.bean.WithdrawInfoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务端接口（Retrofit）。路径即方法名（相对 BASE_URL）；有参数的接口以表单提交，
 * 字段名即参数名；返回统一包在 {@link BaseBean} 里，datas 为数据。
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("getSmsVerifyCode")
    Observable<BaseBean<SmsVerfiyCodeBean>> getSmsVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Sends mobile and smsCode; tokenLogin, loginByDevice, quickLogin and perfectPersonalInfo
     * return the same LoginInfoBean, so one handler can take the result of any of them.
     */
    @FormUrlEncoded
    @POST("loginByMobile")
    Observable<BaseBean<LoginInfoBean>> loginByMobile(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("tokenLogin")
    Observable<BaseBean<LoginInfoBean>> tokenLogin(@Field("userId") String userId, @Field("token") String token);

    @POST("loginByDevice")
    Observable<BaseBean<LoginInfoBean>> loginByDevice();

    /**
     * Uses phone and code as field names, unlike the mobile and smsCode of loginByMobile; a null
     * workChannel is dropped from the body.
     */
    @FormUrlEncoded
    @POST("quickLogin")
    Observable<BaseBean<LoginInfoBean>> quickLogin(@Field("phone") String phone, @Field("code") String code, @Field("workChannel") String workChannel);

    /**
     * Posts the same mobile and smsCode pair as loginByMobile but returns no bean, so the outcome
     * is read from the wrapper's code and message alone.
     */
    @FormUrlEncoded
    @POST("bindMobilePhone")
    Observable<BaseBean<Object>> bindMobilePhone(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("perfectPersonalInfo")
    Observable<BaseBean<LoginInfoBean>> perfectPersonalInfo(@Field("nickname") String nickname, @Field("birthday") String birthday, @Field("gender") String gender, @Field("label") String label);

    /**
     * Both ids are strings here; a null userId is left out, and then only targetId is posted.
     */
    @FormUrlEncoded
    @POST("checkUserInfo2")
    Observable<BaseBean<UserInfoBean>> checkUserInfo2(@Field("userId") String userId, @Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("queryMemberInfo")
    Observable<BaseBean<MemberInfo>> queryMemberInfo(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("getMemberIntroduce")
    Observable<BaseBean<MemberIntroduceBean>> getMemberIntroduce(@Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("updateMemberIntroduce")
    Observable<BaseBean<Object>> updateMemberIntroduce(@Field("address") String address, @Field("content") String content);

    /**
     * Each map entry becomes one form field, so only the keys put into the map are sent. A null
     * key or value makes Retrofit throw IllegalArgumentException while it builds the request.
     */
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<BaseBean<Object>> updateUserInfo(@FieldMap Map<String, String> params);

    @POST("getVerifyInfo")
    Observable<BaseBean<VerifyInfoBean>> getVerifyInfo();

    @FormUrlEncoded
    @POST("getTagList")
    Observable<BaseBean<List<TagBean>>> getTagList(@Field("name") String name);

    @FormUrlEncoded
    @POST("setOnlineMood")
    Observable<BaseBean<Object>> setOnlineMood(@Field("mood") String mood);

    @FormUrlEncoded
    @POST("submitUserLocate")
    Observable<BaseBean<Object>> submitUserLocate(@Field("lat") String lat, @Field("lon") String lon, @Field("address") String address, @Field("city") String city);

    /**
     * status is an int and is always written, for example setStatus(0) posts status=0.
     */
    @FormUrlEncoded
    @POST("setStatus")
    Observable<BaseBean<Object>> setStatus(@Field("status") int status);

    @POST("keepOnline")
    Observable<BaseBean<Object>> keepOnline();

    @POST("getVersionInfo")
    Observable<BaseBean<VersionInfoBean>> getVersionInfo();

    @POST("getQueryTotal")
    Observable<BaseBean<Integer>> getQueryTotal();

    @POST("queryNoReceiveCount")
    Observable<BaseBean<Integer>> queryNoReceiveCount();

    @POST("getTaskList")
    Observable<BaseBean<TaskListBean>> getTaskList();

    @POST("getBeautyAuthStatus")
    Observable<BaseBean<AuthStatusBean>> getBeautyAuthStatus();

    @POST("checkBeautyAuthCondition")
    Observable<BaseBean<BeautyAuthStatusBean>> checkBeautyAuthCondition();

    /**
     * Same path as the overload below: this form posts an empty body, and the other posts whatever
     * entries its map holds.
     */
    @POST("applyAuth")
    Observable<BaseBean<Object>> applyAuth();

    @FormUrlEncoded
    @POST("applyAuth")
    Observable<BaseBean<Object>> applyAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("realPicAuth")
    Observable<BaseBean<Object>> realPicAuth(@Field("name") String name, @Field("idNum") String idNum, @Field("photo") String photo);

    @FormUrlEncoded
    @POST("getAnchorWithdrawInfo")
    Observable<BaseBean<WithdrawInfoBean>> getAnchorWithdrawInfo(@Field("anchorId") String anchorId);

    /**
     * The int type is always sent, so getPhotoList("7", 1) posts id=7&type=1.
     */
    @FormUrlEncoded
    @POST("getPhotoList")
    Observable<BaseBean<List<PhotoBean>>> getPhotoList(@Field("id") String id, @Field("type") int type);

    @FormUrlEncoded
    @POST("memberPhotos")
    Observable<BaseBean<List<PhotoBean>>> memberPhotos(@Field("userId") String userId, @Field("targetId") String targetId);

    /**
     * Only the path text, rank and type go in the body; this call carries no file bytes, and the
     * reply's PhotoBean comes back in datas.
     */
    @FormUrlEncoded
    @POST("uploadPhoto")
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Field("path") String path, @Field("rank") int rank, @Field("type") int type);

    @FormUrlEncoded
    @POST("deletePhoto")
    Observable<BaseBean<Object>> deletePhoto(@Field("photoId") int photoId);

    /**
     * Takes targetId as an int, whereas addBlacklist, favoriteCheck and the call requests take it
     * as a String.
     */
    @FormUrlEncoded
    @POST("inviteUploadPhoto")
    Observable<BaseBean<Object>> inviteUploadPhoto(@Field("targetId") int targetId);

    @FormUrlEncoded
    @POST("addAttention")
    Observable<BaseBean<Object>> addAttention(@Field("userId") String userId, @Field("attention") int attention);

    /**
     * datas is a bare Integer rather than a bean; when the reply carries no datas, getDatas
     * returns null, so callers must check it before unboxing to int.
     */
    @FormUrlEncoded
    @POST("favoriteCheck")
    Observable<BaseBean<Integer>> favoriteCheck(@Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("getFansList")
    Observable<BaseBean<List<UserBean>>> getFansList(@Field("page") int page, @Field("type") String type);

    /**
     * addBlacklist names both userId and targetId, while removeBlacklist below names only
     * targetId.
     */
    @FormUrlEncoded
    @POST("addBlacklist")
    Observable<BaseBean<Object>> addBlacklist(@Field("userId") String userId, @Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("removeBlacklist")
    Observable<BaseBean<Object>> removeBlacklist(@Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("hasAddBlacklist")
    Observable<BaseBean<BlacklistStatusBean>> hasAddBlacklist(@Field("userId") String userId, @Field("targetId") String targetId);

    /**
     * Pages with an int page, and the owner goes out under the field id rather than userId.
     */
    @FormUrlEncoded
    @POST("getBlacklist")
    Observable<BaseBean<List<BlacklistBean>>> getBlacklist(@Field("id") String id, @Field("page") int page);

    /**
     * image is one string field, so any picture has to be expressed as text before the call; a
     * null image or type is omitted.
     */
    @FormUrlEncoded
    @POST("reportUser")
    Observable<BaseBean<Object>> reportUser(@Field("clientId") String clientId, @Field("bereportedId") String bereportedId, @Field("content") String content, @Field("type") String type, @Field("image") String image);

    /**
     * Both ints are always written: getRecommendlist(2, 20) posts page=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("getRecommendlist")
    Observable<BaseBean<List<RecommendBean>>> getRecommendlist(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * A null cityName is dropped from the body, while type and page are always sent.
     */
    @FormUrlEncoded
    @POST("getNearbyList")
    Observable<BaseBean<List<UserListBean>>> getNearbyList(@Field("type") int type, @Field("cityName") String cityName, @Field("page") int page);

    @FormUrlEncoded
    @POST("getNewUserList")
    Observable<BaseBean<List<UserListBean>>> getNewUserList(@Field("page") int page);

    /**
     * status is an int and memberId a string, so a null memberId leaves only status in the body.
     */
    @FormUrlEncoded
    @POST("getVisitorList")
    Observable<BaseBean<List<UserListBean>>> getVisitorList(@Field("status") int status, @Field("memberId") String memberId);

    @POST("getGreetUserList")
    Observable<BaseBean<List<UserBean>>> getGreetUserList();

    /**
     * One-argument form of greet: it posts userId alone with no type field at all, which is not
     * the same as a type of 0.
     */
    @FormUrlEncoded
    @POST("greet")
    Observable<BaseBean<Object>> greet(@Field("userId") String userId);

    /**
     * Adds the int type, which is always written, so greet(id, 0) and greet(id) differ on the
     * wire.
     */
    @FormUrlEncoded
    @POST("greet")
    Observable<BaseBean<Object>> greet(@Field("userId") String userId, @Field("type") int type);

    @FormUrlEncoded
    @POST("searchAnchor")
    Observable<BaseBean<List<UserBean>>> searchAnchor(@Field("title") String title, @Field("page") int page);

    @POST("getSearchRecommendAnchor")
    Observable<BaseBean<List<UserBean>>> getSearchRecommendAnchor();

    @POST("getBannerlist")
    Observable<BaseBean<List<BannerBean>>> getBannerlist();

    @POST("getChatTopic")
    Observable<BaseBean<List<TopicBean>>> getChatTopic();

    /**
     * Takes an int targetId, unlike the string targetId of checkUserInfo2.
     */
    @FormUrlEncoded
    @POST("browseInfoLongTime")
    Observable<BaseBean<Object>> browseInfoLongTime(@Field("targetId") int targetId);

    /**
     * memberId may be null, and then only page reaches the server.
     */
    @FormUrlEncoded
    @POST("momentsPageQuery")
    Observable<BaseBean<List<DynamicListBean>>> momentsPageQuery(@Field("page") int page, @Field("memberId") String memberId);

    /**
     * Lists travel flattened: photoList, voiceList and friends are single strings, so callers
     * encode any list into one value first. The coordinates are strings too, and shareScope is the
     * only int and is always posted.
     */
    @FormUrlEncoded
    @POST("releaseMoments")
    Observable<BaseBean<Object>> releaseMoments(@Field("description") String description, @Field("photoList") String photoList, @Field("voiceList") String voiceList, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("shareScope") int shareScope, @Field("friends") String friends);

    /**
     * commentId picks the parent comment and page the slice of its replies.
     */
    @FormUrlEncoded
    @POST("getMomentsCommentsSub")
    Observable<BaseBean<List<DynamicCommentBean>>> getMomentsCommentsSub(@Field("commentId") int commentId, @Field("page") int page);

    @FormUrlEncoded
    @POST("releaseCommentSub")
    Observable<BaseBean<Object>> releaseCommentSub(@Field("commentId") int commentId, @Field("content") String content);

    @FormUrlEncoded
    @POST("momentsCommentLike")
    Observable<BaseBean<Object>> momentsCommentLike(@Field("commentId") int commentId, @Field("targetId") String targetId);

    /**
     * Only the comment id is sent, whereas the like call above also names a targetId.
     */
    @FormUrlEncoded
    @POST("momentsCommentDelete")
    Observable<BaseBean<Object>> momentsCommentDelete(@Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("momentsCommentNotify")
    Observable<BaseBean<List<CommentRecordBean>>> momentsCommentNotify(@Field("page") int page);

    @FormUrlEncoded
    @POST("getMyLikeNotify")
    Observable<BaseBean<List<StarBean>>> getMyLikeNotify(@Field("page") int page);

    @FormUrlEncoded
    @POST("getMomentsLikeNotify")
    Observable<BaseBean<List<StarBean>>> getMomentsLikeNotify(@Field("page") int page);

    /**
     * commentType is an int filter and is posted on every call.
     */
    @FormUrlEncoded
    @POST("getMyReleaseVoiceList")
    Observable<BaseBean<List<RecordBean>>> getMyReleaseVoiceList(@Field("commentType") int commentType);

    @FormUrlEncoded
    @POST("voiceDelete")
    Observable<BaseBean<BaseBean<Object>>> voiceDelete(@Field("id") int id);

    /**
     * Same path as the next overload: this form posts only targetId, and the two-argument form
     * adds userId ahead of it.
     */
    @FormUrlEncoded
    @POST("sendVideoChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVideoChatRequest(@Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("sendVideoChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVideoChatRequest(@Field("userId") String userId, @Field("targetId") String targetId);

    /**
     * Voice counterpart with the same two overloads and the same VideoCallBean reply as the video
     * request.
     */
    @FormUrlEncoded
    @POST("sendVoiceChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVoiceChatRequest(@Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("sendVoiceChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVoiceChatRequest(@Field("userId") String userId, @Field("targetId") String targetId);

    /**
     * Takes targetId as an int while the call requests above take a String, so the same peer id is
     * needed in both forms.
     */
    @FormUrlEncoded
    @POST("getBeforeCallVideoType")
    Observable<BaseBean<BeforeCallVideoBean>> getBeforeCallVideoType(@Field("targetId") int targetId);

    /**
     * Returns a bare Integer in datas; the int argument is always posted under the field name
     * shown.
     */
    @FormUrlEncoded
    @POST("queryPriceMsg")
    Observable<BaseBean<Integer>> queryPriceMsg(@Field("dorvoriaPriceConfig") int dorvoriaPriceConfig);

    @FormUrlEncoded
    @POST("getCallRecordlist")
    Observable<BaseBean<List<CallRecordBean>>> getCallRecordlist(@Field("page") int page);

    @POST("getTotalCount")
    Observable<BaseBean<MatchChatCountBean>> getTotalCount();

    @FormUrlEncoded
    @POST("getMeetList")
    Observable<BaseBean<List<MeetBean>>> getMeetList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * No fields, and datas is a plain string.
     */
    @POST("addMatchChat")
    Observable<BaseBean<String>> addMatchChat();

    @POST("quitMatchChat")
    Observable<BaseBean<Object>> quitMatchChat();

    /**
     * roomId is an int here and in the room calls below, while type is a string that is dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("confirmIM")
    Observable<BaseBean<Object>> confirmIM(@Field("roomId") int roomId, @Field("type") String type);

    /**
     * agreeCall, hangUpCall and onlineVerify all post the same userId and anchorId pair, and only
     * agreeCall returns a bean.
     */
    @FormUrlEncoded
    @POST("agreeCall")
    Observable<BaseBean<VideoCallAgreeBean>> agreeCall(@Field("userId") String userId, @Field("anchorId") String anchorId);

    @FormUrlEncoded
    @POST("hangUpCall")
    Observable<BaseBean<Object>> hangUpCall(@Field("userId") String userId, @Field("anchorId") String anchorId);

    @FormUrlEncoded
    @POST("onlineVerify")
    Observable<BaseBean<Object>> onlineVerify(@Field("userId") String userId, @Field("anchorId") String anchorId);

    /**
     * This and the next three calls are keyed only by the int roomId; screenshot adds a file
     * string.
     */
    @FormUrlEncoded
    @POST("closeRoom")
    Observable<BaseBean<Object>> closeRoom(@Field("roomId") int roomId);

    @FormUrlEncoded
    @POST("stopChatByPorno")
    Observable<BaseBean<Object>> stopChatByPorno(@Field("roomId") int roomId);

    @FormUrlEncoded
    @POST("faceInvisibleTips")
    Observable<BaseBean<Object>> faceInvisibleTips(@Field("roomId") int roomId);

    @FormUrlEncoded
    @POST("screenshot")
    Observable<BaseBean<Object>> screenshot(@Field("roomId") int roomId, @Field("file") String file);

    /**
     * This cost list and clearVideoCallCostRecord below are keyed by the same anchorId string, and
     * clearing sends no page.
     */
    @FormUrlEncoded
    @POST("getVideoCallCostList")
    Observable<BaseBean<List<VideoCallIncometBean>>> getVideoCallCostList(@Field("anchorId") String anchorId, @Field("page") int page);

    @FormUrlEncoded
    @POST("clearVideoCallCostRecord")
    Observable<BaseBean<Object>> clearVideoCallCostRecord(@Field("anchorId") String anchorId);

    @POST("getGiftList")
    Observable<BaseBean<List<GiftBean>>> getGiftList();

    /**
     * Six fields go out in parameter order. giftCount, source and roomId are ints and always sent,
     * so passing 0 for roomId still posts roomId=0.
     */
    @FormUrlEncoded
    @POST("sendGift")
    Observable<BaseBean<GiftSendResultBean>> sendGift(@Field("userId") String userId, @Field("giftId") String giftId, @Field("giftCount") int giftCount, @Field("source") int source, @Field("roomId") int roomId, @Field("type") String type);

    @FormUrlEncoded
    @POST("getReceivedGiftList")
    Observable<BaseBean<List<GiftReceivedBean>>> getReceivedGiftList(@Field("memberId") String memberId, @Field("page") int page);

    /**
     * Paired with clearGiftCostRecord below: both name the member by userId.
     */
    @FormUrlEncoded
    @POST("getGiftCostList")
    Observable<BaseBean<List<GiftIncomeBean>>> getGiftCostList(@Field("userId") String userId, @Field("page") int page);

    @FormUrlEncoded
    @POST("clearGiftCostRecord")
    Observable<BaseBean<Object>> clearGiftCostRecord(@Field("userId") String userId);

    @POST("getNewUserGift")
    Observable<BaseBean<NewUserGiftBean>> getNewUserGift();

    @POST("queryAccountInfo")
    Observable<BaseBean<AccountInfoBean>> queryAccountInfo();

    @FormUrlEncoded
    @POST("getChargePackageList")
    Observable<BaseBean<List<ChargeItemBean>>> getChargePackageList(@Field("type") int type);

    /**
     * Both pay-info calls post the same four fields; this one returns a result bean, and the next
     * puts a plain string in datas.
     */
    @FormUrlEncoded
    @POST("getWeixinPayInfo")
    Observable<BaseBean<WeChatPayResultBean>> getWeixinPayInfo(@Field("platform") String platform, @Field("alipayProductId") int alipayProductId, @Field("rechargeId") int rechargeId, @Field("rechargeType") int rechargeType);

    @FormUrlEncoded
    @POST("getAliPayInfo")
    Observable<BaseBean<String>> getAliPayInfo(@Field("platform") String platform, @Field("alipayProductId") int alipayProductId, @Field("rechargeId") int rechargeId, @Field("rechargeType") int rechargeType);

    /**
     * Map values are Objects turned into text with toString, so an Integer 6 posts as 6. A null
     * key or value throws IllegalArgumentException while the request is built.
     */
    @FormUrlEncoded
    @POST("getWeChatH5PayProduct")
    Observable<BaseBean<WeChatH5Bean>> getWeChatH5PayProduct(@FieldMap Map<String, Object> params);

    /**
     * Takes the same kind of map as the product call above and returns the same bean type.
     */
    @FormUrlEncoded
    @POST("getWeChatH5Pay")
    Observable<BaseBean<WeChatH5Bean>> getWeChatH5Pay(@FieldMap Map<String, Object> params);

    /**
     * Looks up a result by the outTradeNo string alone; a null value would post an empty form.
     */
    @FormUrlEncoded
    @POST("getWeChatH5PayResult")
    Observable<BaseBean<WeChatH5PayResultBean>> getWeChatH5PayResult(@Field("outTradeNo") String outTradeNo);

    /**
     * sign is a string while scene and page are ints, so sign is the only field a null can leave
     * out.
     */
    @FormUrlEncoded
    @POST("getChargeRecordList")
    Observable<BaseBean<List<ChargeRecordBean>>> getChargeRecordList(@Field("sign") String sign, @Field("scene") int scene, @Field("page") int page);

    /**
     * No fields: the request names no record, so it cannot point at a single entry.
     */
    @POST("removeChargeRecord")
    Observable<BaseBean<Object>> removeChargeRecord();

    @FormUrlEncoded
    @POST("getBillList")
    Observable<BaseBean<List<BillDetailBean>>> getBillList(@Field("page") int page);

    @FormUrlEncoded
    @POST("getMessageChatIncomeList")
    Observable<BaseBean<List<MessageIncomeBean>>> getMessageChatIncomeList(@Field("page") int page);

    @FormUrlEncoded
    @POST("getIntegralList")
    Observable<BaseBean<List<IntegralBean>>> getIntegralList(@Field("page") int page);

    /**
     * The live and message price lists share PriceBean and take no fields.
     */
    @POST("getLivePriceList")
    Observable<BaseBean<List<PriceBean>>> getLivePriceList();

    @POST("getMsgPriceList")
    Observable<BaseBean<List<PriceBean>>> getMsgPriceList();

    @FormUrlEncoded
    @POST("setPrice")
    Observable<BaseBean<Object>> setPrice(@Field("id") int id, @Field("password") String password);

    /**
     * signIn and querySignInRecord return the same RewardForSignBean, and getSignRecord returns a
     * paged list of it.
     */
    @POST("signIn")
    Observable<BaseBean<RewardForSignBean>> signIn();

    @POST("querySignInRecord")
    Observable<BaseBean<RewardForSignBean>> querySignInRecord();

    @FormUrlEncoded
    @POST("getSignRecord")
    Observable<BaseBean<List<RewardForSignBean>>> getSignRecord(@Field("page") int page);

    /**
     * taskId is an int, and type is a string that is omitted when null.
     */
    @FormUrlEncoded
    @POST("receiveAward")
    Observable<BaseBean<Object>> receiveAward(@Field("taskId") int taskId, @Field("type") String type);

    @POST("getShareContentList")
    Observable<BaseBean<ShareContentBean>> getShareContentList();

    @FormUrlEncoded
    @POST("getInviteInfo")
    Observable<BaseBean<InviteInfoBean>> getInviteInfo(@Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("getInviteRecord")
    Observable<BaseBean<List<InviteRecordBean>>> getInviteRecord(@Field("type") int type, @Field("page") int page);

    @POST("queryAccost")
    Observable<BaseBean<List<AccostBean>>> queryAccost();

    /**
     * Fields mirror AccostBean, so an AccostBean read from queryAccost maps onto these five
     * parameters, with its id going to accostId.
     */
    @FormUrlEncoded
    @POST("saveAccost")
    Observable<BaseBean<Object>> saveAccost(@Field("accostText") String accostText, @Field("appearance") String appearance, @Field("partyTaboo") String partyTaboo, @Field("chargeStatus") int chargeStatus, @Field("accostId") int accostId);

    @FormUrlEncoded
    @POST("deleteAccost")
    Observable<BaseBean<Object>> deleteAccost(@Field("accostId") int accostId);

    /**
     * integral is posted as a string, the same type AccountInfoBean uses for it.
     */
    @FormUrlEncoded
    @POST("applyWithdraw")
    Observable<BaseBean<Object>> applyWithdraw(@Field("integral") String integral);

    @FormUrlEncoded
    @POST("getVideoList")
    Observable<BaseBean<List<com.bean.TiktokVideoBean>>> getVideoList(@Field("page") int page);

    /**
     * The same int tikTokId keys this call, browseVideo and addVideoFavorite; only this one also
     * posts tiktokName.
     */
    @FormUrlEncoded
    @POST("starVideo")
    Observable<BaseBean<Object>> starVideo(@Field("tikTokId") int tikTokId, @Field("tiktokName") String tiktokName);

    @FormUrlEncoded
    @POST("browseVideo")
    Observable<BaseBean<Object>> browseVideo(@Field("tikTokId") int tikTokId);

    @FormUrlEncoded
    @POST("addVideoFavorite")
    Observable<BaseBean<Object>> addVideoFavorite(@Field("tikTokId") int tikTokId);

    @POST("getForChatTotalAmount")
    Observable<BaseBean<com.bean.ForChatAmountBean>> getForChatTotalAmount();

    /**
     * Both ints are always posted: momentsLike(5, 1) sends momentsId=5&likesType=1.
     */
    @FormUrlEncoded
    @POST("momentsLike")
    Observable<BaseBean<Object>> momentsLike(@Field("momentsId") int momentsId, @Field("likesType") int likesType);
}
