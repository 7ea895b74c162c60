package com.jalnebex.ddlr.http.api;

import android.content.Context;

import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.bean.BadgeListEntity;
import com.jalnebex.ddlr.bean.BaseBean;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.MileStoneEntity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.bean.ResultOptionBean;
import com.jalnebex.ddlr.http.RetrofitUtils;
import com.jalnebex.ddlr.http.service.BwjService;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * 所有网络请求写入此类
 *
 */

public class BwjApi extends RetrofitUtils {
    private BwjService service;
    public BwjApi (Context mContext) {
        service = getRetrofit(mContext).create(BwjService.class);
    }

    /**
     * 根据作品id,获取作品的所有问题及选项
     * @param bookid
     * @param studentid
     * @param subscriber
     */
    public void getBookQuestiones(int bookid,int studentid, Observer<BookQuestionBean> subscriber) {
        setSubscribe(service.getBookQuestiones(bookid,studentid), subscriber);
    }

    /**
     * 上传用户答案
     * @param studentId
     * @param bean
     * @param subscriber
     */
    public void submitProblem(int studentId, ResultOptionBean bean, Observer<AnswerResultBean> subscriber) {
        setSubscribe(service.submitProblem(studentId,bean), subscriber);
    }

    /**
     * 获取用户的徽章信息
     * @param studentId
     * @param subscriber
     */
    public void getMyBadge(int studentId, Observer<MyBadgeEntity> subscriber) {
        setSubscribe(service.getMyBadge(studentId), subscriber);
    }

    /**
     * 获取全部徽章
     * @param studentId
     * @param subscriber
     */
    public void getBadgeList(int studentId, Observer<BadgeListEntity> subscriber) {
        setSubscribe(service.getBadgeList(studentId), subscriber);
    }

    /**
     * 获取里程碑
     * @param studentId
     * @param subscriber
     */
    public void getMyMileStone(int studentId, Observer<MileStoneEntity> subscriber) {
        setSubscribe(service.getMyMileStone(studentId), subscriber);
    }

    /**
     * 获取任一徽章大图和描述
     * @param studentId
     * @param badgeId
     * @param subscriber
     */
    public void getBadgeDetail(int studentId, int badgeId, Observer<BadgeDetailEntity> subscriber) {
        setSubscribe(service.getBadgeDetail(studentId, badgeId), subscriber);
    }

    /**
     * 上传用户头像
     * @param studentId
     * @param avatar
     * @param subscriber
     */
    public void uploadAvatar(int studentId, RequestBody avatar, Observer<BaseBean> subscriber) {
        setSubscribe(service.uploadAvatar(studentId, avatar), subscriber);
    }

    /**
     * 反馈题目反馈
     * @param bookid
     * @param problemid
     * @param subscriber
     */
    public void feedBack(int bookid, int problemid, Observer<BaseBean> subscriber) {
        setSubscribe(service.feecBack(bookid, problemid), subscriber);
    }

    /**
     * 添加作品到书库
     * @param studentid
     * @param bookid
     * @param subscriber
     */
    public void addToBookStore(int studentid, int bookid, Observer<BaseBean> subscriber) {
        setSubscribe(service.addToBookStore(studentid, bookid), subscriber);
    }
}
