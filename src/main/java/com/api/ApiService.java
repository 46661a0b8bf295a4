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
import com.bean.VideoCallBean;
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

    /** 发送短信验证码；type："1" 绑定手机号，"0" 手机号认证 */
    @FormUrlEncoded
    @POST("getSmsVerifyCode")
    Observable<BaseBean<SmsVerfiyCodeBean>> getSmsVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /** 手机号 + 短信验证码登录（新号码即注册），返回用户 id 与 token */
    @FormUrlEncoded
    @POST("loginByMobile")
    Observable<BaseBean<LoginInfoBean>> loginByMobile(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    /** 一键登录：手机号、验证码（或一键登录凭证）与渠道 */
    @FormUrlEncoded
    @POST("quickLogin")
    Observable<BaseBean<LoginInfoBean>> quickLogin(@Field("phone") String phone, @Field("code") String code, @Field("workChannel") String workChannel);

    /** 为当前账号绑定手机号 */
    @FormUrlEncoded
    @POST("bindMobilePhone")
    Observable<BaseBean<Object>> bindMobilePhone(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    /** 完善个人资料（新用户），返回更新后的登录信息 */
    @FormUrlEncoded
    @POST("perfectPersonalInfo")
    Observable<BaseBean<LoginInfoBean>> perfectPersonalInfo(@Field("nickname") String nickname, @Field("birthday") String birthday, @Field("gender") String gender, @Field("label") String label);

    /** 查询用户资料（targetId 的资料，userId 为当前用户） */
    @FormUrlEncoded
    @POST("checkUserInfo2")
    Observable<BaseBean<UserInfoBean>> checkUserInfo2(@Field("userId") String userId, @Field("targetId") String targetId);

    /** 查询用户状态（封号、在线）；userId 为空时查询自己 */
    @FormUrlEncoded
    @POST("queryMemberInfo")
    Observable<BaseBean<MemberInfo>> queryMemberInfo(@Field("userId") String userId);

    /** 查询个人介绍 */
    @FormUrlEncoded
    @POST("getMemberIntroduce")
    Observable<BaseBean<MemberIntroduceBean>> getMemberIntroduce(@Field("memberId") String memberId);

    /** 修改个人介绍：address 为配图地址，content 为文字 */
    @FormUrlEncoded
    @POST("updateMemberIntroduce")
    Observable<BaseBean<Object>> updateMemberIntroduce(@Field("address") String address, @Field("content") String content);

    /** 修改个人资料（字段名即资料项，如 nickname、photo） */
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<BaseBean<Object>> updateUserInfo(@FieldMap Map<String, String> params);

    /** 查询资料审核信息（昵称、头像、语音签名） */
    @POST("getVerifyInfo")
    Observable<BaseBean<VerifyInfoBean>> getVerifyInfo();

    /** 查询标签 / 字典项：accusationType、onlineMood、quickReply、payTips 等 */
    @FormUrlEncoded
    @POST("getTagList")
    Observable<BaseBean<List<TagBean>>> getTagList(@Field("name") String name);

    /** 设置在线心情（TagBean 的 id） */
    @FormUrlEncoded
    @POST("setOnlineMood")
    Observable<BaseBean<Object>> setOnlineMood(@Field("mood") String mood);

    /** 上报位置 */
    @FormUrlEncoded
    @POST("submitUserLocate")
    Observable<BaseBean<Object>> submitUserLocate(@Field("lat") String lat, @Field("lon") String lon, @Field("address") String address, @Field("city") String city);

    /** 设置状态（免打扰） */
    @FormUrlEncoded
    @POST("setStatus")
    Observable<BaseBean<Object>> setStatus(@Field("status") int status);

    /** 保持在线（心跳） */
    @POST("keepOnline")
    Observable<BaseBean<Object>> keepOnline();

    /** 查询最新版本 */
    @POST("getVersionInfo")
    Observable<BaseBean<VersionInfoBean>> getVersionInfo();

    /** 查询我的动态总数 */
    @POST("getQueryTotal")
    Observable<BaseBean<Integer>> getQueryTotal();

    /** 查询未领取的奖励数 */
    @POST("queryNoReceiveCount")
    Observable<BaseBean<Integer>> queryNoReceiveCount();

    /** 查询任务列表（新手任务、日常任务） */
    @POST("getTaskList")
    Observable<BaseBean<TaskListBean>> getTaskList();

    /** 查询颜值认证状态与认证照片（认证中心） */
    @POST("getBeautyAuthStatus")
    Observable<BaseBean<AuthStatusBean>> getBeautyAuthStatus();

    /** 查询颜值认证的申请条件与状态 */
    @POST("checkBeautyAuthCondition")
    Observable<BaseBean<BeautyAuthStatusBean>> checkBeautyAuthCondition();

    /** 申请颜值认证 */
    @POST("applyAuth")
    Observable<BaseBean<Object>> applyAuth();

    /** 提交认证资料（手机号认证、资料认证），字段由调用方给出 */
    @FormUrlEncoded
    @POST("applyAuth")
    Observable<BaseBean<Object>> applyAuth(@FieldMap Map<String, String> params);

    /** 真人头像认证（姓名、身份证号、照片） */
    @FormUrlEncoded
    @POST("realPicAuth")
    Observable<BaseBean<Object>> realPicAuth(@Field("name") String name, @Field("idNum") String idNum, @Field("photo") String photo);

    /** 查询主播的提现信息 */
    @FormUrlEncoded
    @POST("getAnchorWithdrawInfo")
    Observable<BaseBean<WithdrawInfoBean>> getAnchorWithdrawInfo(@Field("anchorId") String anchorId);

    /** 查询用户 id 的相册 */
    @FormUrlEncoded
    @POST("getPhotoList")
    Observable<BaseBean<List<PhotoBean>>> getPhotoList(@Field("id") String id, @Field("type") int type);

    /** 查询 targetId 的相册（userId 为当前用户） */
    @FormUrlEncoded
    @POST("memberPhotos")
    Observable<BaseBean<List<PhotoBean>>> memberPhotos(@Field("userId") String userId, @Field("targetId") String targetId);

    /** 上传照片（path 为已上传到 OSS 的地址） */
    @FormUrlEncoded
    @POST("uploadPhoto")
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Field("path") String path, @Field("rank") int rank, @Field("type") int type);

    /** 删除照片 */
    @FormUrlEncoded
    @POST("deletePhoto")
    Observable<BaseBean<Object>> deletePhoto(@Field("photoId") int photoId);

    /** 邀请对方上传照片 */
    @FormUrlEncoded
    @POST("inviteUploadPhoto")
    Observable<BaseBean<Object>> inviteUploadPhoto(@Field("targetId") int targetId);

    /** 关注（attention=1）或取消关注（0）userId */
    @FormUrlEncoded
    @POST("addAttention")
    Observable<BaseBean<Object>> addAttention(@Field("userId") String userId, @Field("attention") int attention);

    /** 是否已关注 targetId：1 是，0 否 */
    @FormUrlEncoded
    @POST("favoriteCheck")
    Observable<BaseBean<Integer>> favoriteCheck(@Field("targetId") String targetId);

    /** 分页查询粉丝 / 关注列表；type："2" 粉丝 */
    @FormUrlEncoded
    @POST("getFansList")
    Observable<BaseBean<List<UserBean>>> getFansList(@Field("page") int page, @Field("type") String type);

    /** 把 targetId 加入 userId 的黑名单 */
    @FormUrlEncoded
    @POST("addBlacklist")
    Observable<BaseBean<Object>> addBlacklist(@Field("userId") String userId, @Field("targetId") String targetId);

    /** 把 targetId 移出黑名单 */
    @FormUrlEncoded
    @POST("removeBlacklist")
    Observable<BaseBean<Object>> removeBlacklist(@Field("targetId") String targetId);

    /** 查询 userId 是否已拉黑 targetId */
    @FormUrlEncoded
    @POST("hasAddBlacklist")
    Observable<BaseBean<BlacklistStatusBean>> hasAddBlacklist(@Field("userId") String userId, @Field("targetId") String targetId);

    /** 分页查询用户 id 的黑名单 */
    @FormUrlEncoded
    @POST("getBlacklist")
    Observable<BaseBean<List<BlacklistBean>>> getBlacklist(@Field("id") String id, @Field("page") int page);

    /** 举报用户 */
    @FormUrlEncoded
    @POST("reportUser")
    Observable<BaseBean<Object>> reportUser(@Field("clientId") String clientId, @Field("bereportedId") String bereportedId, @Field("content") String content, @Field("type") String type, @Field("image") String image);

    /** 分页查询推荐用户 */
    @FormUrlEncoded
    @POST("getRecommendlist")
    Observable<BaseBean<List<RecommendBean>>> getRecommendlist(@Field("page") int page, @Field("pageSize") int pageSize);

    /** 分页查询附近的人 */
    @FormUrlEncoded
    @POST("getNearbyList")
    Observable<BaseBean<List<UserListBean>>> getNearbyList(@Field("type") int type, @Field("cityName") String cityName, @Field("page") int page);

    /** 分页查询新人 */
    @FormUrlEncoded
    @POST("getNewUserList")
    Observable<BaseBean<List<UserListBean>>> getNewUserList(@Field("page") int page);

    /** 查询 memberId 的访客 */
    @FormUrlEncoded
    @POST("getVisitorList")
    Observable<BaseBean<List<UserListBean>>> getVisitorList(@Field("status") int status, @Field("memberId") String memberId);

    /** 查询可打招呼的用户 */
    @POST("getGreetUserList")
    Observable<BaseBean<List<UserBean>>> getGreetUserList();

    /** 向 userId 打招呼 */
    @FormUrlEncoded
    @POST("greet")
    Observable<BaseBean<Object>> greet(@Field("userId") String userId);

    /** 向 userId 打招呼（带类型） */
    @FormUrlEncoded
    @POST("greet")
    Observable<BaseBean<Object>> greet(@Field("userId") String userId, @Field("type") int type);

    /** 按关键字（昵称或 ID）分页搜索 */
    @FormUrlEncoded
    @POST("searchAnchor")
    Observable<BaseBean<List<UserBean>>> searchAnchor(@Field("title") String title, @Field("page") int page);

    /** 搜索页的推荐用户 */
    @POST("getSearchRecommendAnchor")
    Observable<BaseBean<List<UserBean>>> getSearchRecommendAnchor();

    /** 查询轮播图 */
    @POST("getBannerlist")
    Observable<BaseBean<List<BannerBean>>> getBannerlist();

    /** 查询聊天话题 */
    @POST("getChatTopic")
    Observable<BaseBean<List<TopicBean>>> getChatTopic();

    /** 记录长时间浏览 targetId 的资料页 */
    @FormUrlEncoded
    @POST("browseInfoLongTime")
    Observable<BaseBean<Object>> browseInfoLongTime(@Field("targetId") int targetId);

    /** 分页查询 memberId 的动态 */
    @FormUrlEncoded
    @POST("momentsPageQuery")
    Observable<BaseBean<List<DynamicListBean>>> momentsPageQuery(@Field("page") int page, @Field("memberId") String memberId);

    /** 发布动态 */
    @FormUrlEncoded
    @POST("releaseMoments")
    Observable<BaseBean<Object>> releaseMoments(@Field("description") String description, @Field("photoList") String photoList, @Field("voiceList") String voiceList, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("shareScope") int shareScope, @Field("friends") String friends);

    /** 分页查询评论的回复 */
    @FormUrlEncoded
    @POST("getMomentsCommentsSub")
    Observable<BaseBean<List<DynamicCommentBean>>> getMomentsCommentsSub(@Field("commentId") int commentId, @Field("page") int page);

    /** 回复评论 */
    @FormUrlEncoded
    @POST("releaseCommentSub")
    Observable<BaseBean<Object>> releaseCommentSub(@Field("commentId") int commentId, @Field("content") String content);

    /** 给评论点赞（targetId 为评论者） */
    @FormUrlEncoded
    @POST("momentsCommentLike")
    Observable<BaseBean<Object>> momentsCommentLike(@Field("commentId") int commentId, @Field("targetId") String targetId);

    /** 删除评论 */
    @FormUrlEncoded
    @POST("momentsCommentDelete")
    Observable<BaseBean<Object>> momentsCommentDelete(@Field("commentId") int commentId);

    /** 分页查询评论通知 */
    @FormUrlEncoded
    @POST("momentsCommentNotify")
    Observable<BaseBean<List<CommentRecordBean>>> momentsCommentNotify(@Field("page") int page);

    /** 分页查询我赞过的动态 */
    @FormUrlEncoded
    @POST("getMyLikeNotify")
    Observable<BaseBean<List<StarBean>>> getMyLikeNotify(@Field("page") int page);

    /** 分页查询赞了我的动态 */
    @FormUrlEncoded
    @POST("getMomentsLikeNotify")
    Observable<BaseBean<List<StarBean>>> getMomentsLikeNotify(@Field("page") int page);

    /** 查询我录制的语音 */
    @FormUrlEncoded
    @POST("getMyReleaseVoiceList")
    Observable<BaseBean<List<RecordBean>>> getMyReleaseVoiceList(@Field("commentType") int commentType);

    /** 删除语音（datas 本身是一层 BaseBean，见 S-12） */
    @FormUrlEncoded
    @POST("voiceDelete")
    Observable<BaseBean<BaseBean<Object>>> voiceDelete(@Field("id") int id);

    /** 主播向 targetId 发起视频通话 */
    @FormUrlEncoded
    @POST("sendVideoChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVideoChatRequest(@Field("targetId") String targetId);

    /** 用户 userId 向 targetId 发起视频通话 */
    @FormUrlEncoded
    @POST("sendVideoChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVideoChatRequest(@Field("userId") String userId, @Field("targetId") String targetId);

    /** 主播向 targetId 发起语音通话 */
    @FormUrlEncoded
    @POST("sendVoiceChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVoiceChatRequest(@Field("targetId") String targetId);

    /** 用户 userId 向 targetId 发起语音通话 */
    @FormUrlEncoded
    @POST("sendVoiceChatRequest")
    Observable<BaseBean<VideoCallBean>> sendVoiceChatRequest(@Field("userId") String userId, @Field("targetId") String targetId);

    /** 发起通话前查询与 targetId 通话的价格 */
    @FormUrlEncoded
    @POST("getBeforeCallVideoType")
    Observable<BaseBean<BeforeCallVideoBean>> getBeforeCallVideoType(@Field("targetId") int targetId);

    /** 查询私信价格（金币/条） */
    @FormUrlEncoded
    @POST("queryPriceMsg")
    Observable<BaseBean<Integer>> queryPriceMsg(@Field("dorvoriaPriceConfig") int dorvoriaPriceConfig);

    /** 分页查询通话记录 */
    @FormUrlEncoded
    @POST("getCallRecordlist")
    Observable<BaseBean<List<CallRecordBean>>> getCallRecordlist(@Field("page") int page);

    /** 查询速配人数与价格说明 */
    @POST("getTotalCount")
    Observable<BaseBean<MatchChatCountBean>> getTotalCount();

    /** 分页查询速配页展示的用户 */
    @FormUrlEncoded
    @POST("getMeetList")
    Observable<BaseBean<List<MeetBean>>> getMeetList(@Field("page") int page, @Field("pageSize") int pageSize);

    /** 加入速配队列 */
    @POST("addMatchChat")
    Observable<BaseBean<String>> addMatchChat();

    /** 退出速配队列 */
    @POST("quitMatchChat")
    Observable<BaseBean<Object>> quitMatchChat();

    /** 确认收到房间消息（速配时 type 为 "5"） */
    @FormUrlEncoded
    @POST("confirmIM")
    Observable<BaseBean<Object>> confirmIM(@Field("roomId") int roomId, @Field("type") String type);

    /** 查询礼物列表 */
    @POST("getGiftList")
    Observable<BaseBean<List<GiftBean>>> getGiftList();

    /** 向 userId 赠送礼物；type："1" 私信，"2" 直播（app 固定传 source=1、roomId=0） */
    @FormUrlEncoded
    @POST("sendGift")
    Observable<BaseBean<GiftSendResultBean>> sendGift(@Field("userId") String userId, @Field("giftId") String giftId, @Field("giftCount") int giftCount, @Field("source") int source, @Field("roomId") int roomId, @Field("type") String type);

    /** 分页查询 memberId 收到的礼物 */
    @FormUrlEncoded
    @POST("getReceivedGiftList")
    Observable<BaseBean<List<GiftReceivedBean>>> getReceivedGiftList(@Field("memberId") String memberId, @Field("page") int page);

    /** 分页查询礼物收益记录 */
    @FormUrlEncoded
    @POST("getGiftCostList")
    Observable<BaseBean<List<GiftIncomeBean>>> getGiftCostList(@Field("userId") String userId, @Field("page") int page);

    /** 清空礼物收益记录 */
    @FormUrlEncoded
    @POST("clearGiftCostRecord")
    Observable<BaseBean<Object>> clearGiftCostRecord(@Field("userId") String userId);

    /** 领取新用户礼包（无礼包时 datas 为 null） */
    @POST("getNewUserGift")
    Observable<BaseBean<NewUserGiftBean>> getNewUserGift();

    /** 查询账户余额（金币、积分） */
    @POST("queryAccountInfo")
    Observable<BaseBean<AccountInfoBean>> queryAccountInfo();

    /** 查询充值套餐 */
    @FormUrlEncoded
    @POST("getChargePackageList")
    Observable<BaseBean<List<ChargeItemBean>>> getChargePackageList(@Field("type") int type);

    /** 微信 App 支付下单（alipayProductId 即套餐 id） */
    @FormUrlEncoded
    @POST("getWeixinPayInfo")
    Observable<BaseBean<WeChatPayResultBean>> getWeixinPayInfo(@Field("platform") String platform, @Field("alipayProductId") int alipayProductId, @Field("rechargeId") int rechargeId, @Field("rechargeType") int rechargeType);

    /** 支付宝下单，返回订单串 */
    @FormUrlEncoded
    @POST("getAliPayInfo")
    Observable<BaseBean<String>> getAliPayInfo(@Field("platform") String platform, @Field("alipayProductId") int alipayProductId, @Field("rechargeId") int rechargeId, @Field("rechargeType") int rechargeType);

    /** 微信 H5 支付下单（按套餐） */
    @FormUrlEncoded
    @POST("getWeChatH5PayProduct")
    Observable<BaseBean<WeChatH5Bean>> getWeChatH5PayProduct(@FieldMap Map<String, Object> params);

    /** 微信 H5 支付下单 */
    @FormUrlEncoded
    @POST("getWeChatH5Pay")
    Observable<BaseBean<WeChatH5Bean>> getWeChatH5Pay(@FieldMap Map<String, Object> params);

    /** 查询微信 H5 支付结果 */
    @FormUrlEncoded
    @POST("getWeChatH5PayResult")
    Observable<BaseBean<WeChatH5PayResultBean>> getWeChatH5PayResult(@Field("outTradeNo") String outTradeNo);

    /** 分页查询充值记录 */
    @FormUrlEncoded
    @POST("getChargeRecordList")
    Observable<BaseBean<List<ChargeRecordBean>>> getChargeRecordList(@Field("sign") String sign, @Field("scene") int scene, @Field("page") int page);

    /** 清空充值记录 */
    @POST("removeChargeRecord")
    Observable<BaseBean<Object>> removeChargeRecord();

    /** 分页查询账单明细 */
    @FormUrlEncoded
    @POST("getBillList")
    Observable<BaseBean<List<BillDetailBean>>> getBillList(@Field("page") int page);

    /** 分页查询私信收益 */
    @FormUrlEncoded
    @POST("getMessageChatIncomeList")
    Observable<BaseBean<List<MessageIncomeBean>>> getMessageChatIncomeList(@Field("page") int page);

    /** 分页查询积分明细 */
    @FormUrlEncoded
    @POST("getIntegralList")
    Observable<BaseBean<List<IntegralBean>>> getIntegralList(@Field("page") int page);

    /** 查询视频通话价格选项 */
    @POST("getLivePriceList")
    Observable<BaseBean<List<PriceBean>>> getLivePriceList();

    /** 查询私信价格选项 */
    @POST("getMsgPriceList")
    Observable<BaseBean<List<PriceBean>>> getMsgPriceList();

    /** 设置价格（id 为 PriceBean 的 id） */
    @FormUrlEncoded
    @POST("setPrice")
    Observable<BaseBean<Object>> setPrice(@Field("id") int id, @Field("password") String password);

    /** 签到 */
    @POST("signIn")
    Observable<BaseBean<RewardForSignBean>> signIn();

    /** 查询今日签到（未签到时 datas 为 null） */
    @POST("querySignInRecord")
    Observable<BaseBean<RewardForSignBean>> querySignInRecord();

    /** 分页查询签到记录 */
    @FormUrlEncoded
    @POST("getSignRecord")
    Observable<BaseBean<List<RewardForSignBean>>> getSignRecord(@Field("page") int page);

    /** 查询分享内容 */
    @POST("getShareContentList")
    Observable<BaseBean<ShareContentBean>> getShareContentList();

    /** 查询邀请信息 */
    @FormUrlEncoded
    @POST("getInviteInfo")
    Observable<BaseBean<InviteInfoBean>> getInviteInfo(@Field("inviteCode") String inviteCode);

    /** 分页查询邀请记录（app 固定传 type=1） */
    @FormUrlEncoded
    @POST("getInviteRecord")
    Observable<BaseBean<List<InviteRecordBean>>> getInviteRecord(@Field("type") int type, @Field("page") int page);

    /** 查询我的搭讪语 */
    @POST("queryAccost")
    Observable<BaseBean<List<AccostBean>>> queryAccost();

    /** 保存搭讪语（accostId 为 0 时新增） */
    @FormUrlEncoded
    @POST("saveAccost")
    Observable<BaseBean<Object>> saveAccost(@Field("accostText") String accostText, @Field("appearance") String appearance, @Field("partyTaboo") String partyTaboo, @Field("chargeStatus") int chargeStatus, @Field("accostId") int accostId);

    /** 删除搭讪语 */
    @FormUrlEncoded
    @POST("deleteAccost")
    Observable<BaseBean<Object>> deleteAccost(@Field("accostId") int accostId);

    /** 主播申请提现：integral 为申请提现的积分（提现页传可提现积分的全部） */
    @FormUrlEncoded
    @POST("applyWithdraw")
    Observable<BaseBean<Object>> applyWithdraw(@Field("integral") String integral);

    /** 分页查询短视频（视频页） */
    @FormUrlEncoded
    @POST("getVideoList")
    Observable<BaseBean<List<com.bean.TiktokVideoBean>>> getVideoList(@Field("page") int page);

    /** 给短视频点赞；tiktokName 为视频的名称（发布者昵称） */
    @FormUrlEncoded
    @POST("starVideo")
    Observable<BaseBean<Object>> starVideo(@Field("tikTokId") int tikTokId, @Field("tiktokName") String tiktokName);

    /** 记录一次短视频观看 */
    @FormUrlEncoded
    @POST("browseVideo")
    Observable<BaseBean<Object>> browseVideo(@Field("tikTokId") int tikTokId);

    /** 关注短视频的发布者 */
    @FormUrlEncoded
    @POST("addVideoFavorite")
    Observable<BaseBean<Object>> addVideoFavorite(@Field("tikTokId") int tikTokId);

    /** 查询聊天累计收益 */
    @POST("getForChatTotalAmount")
    Observable<BaseBean<com.bean.ForChatAmountBean>> getForChatTotalAmount();

    /** 给动态点赞（likesType 1 点赞，0 取消点赞） */
    @FormUrlEncoded
    @POST("momentsLike")
    Observable<BaseBean<Object>> momentsLike(@Field("momentsId") int momentsId, @Field("likesType") int likesType);
}
