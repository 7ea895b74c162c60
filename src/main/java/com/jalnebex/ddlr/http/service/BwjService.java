/*
 * Declares the server endpoints as Retrofit methods, each returning an Observable that
 * RetrofitUtils adapts. Paths are relative to BASEURL and arguments travel as query parameters.
 * Only answer submission and avatar upload also send a request body.
 */
package com.jalnebex.ddlr.http.service;

import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.bean.BadgeListEntity;
import com.jalnebex.ddlr.bean.BaseBean;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.MileStoneEntity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.bean.ResultOptionBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 所有http请求接口写在此
 *
 */

public interface BwjService {
    String HOST = System.getProperty("bwj.server", "http://203.0.113.10/");
    String BASEURL = HOST + "api/v1.0/";

    /**
     * 根据作品id,获取作品的所有问题及选项
     * @param bookid
     * @param studentid
     * @return
     */
    @GET("bookProblem")
    Observable<BookQuestionBean> getBookQuestiones(@Query("bookid") int bookid, @Query("studentid") int studentid);

    /**
     * 上传用户答案
     * @param studentId
     * @param body
     * @return
     */
    @POST("submitProblem")
    Observable<AnswerResultBean> submitProblem(@Query("studentid") int studentId, @Body ResultOptionBean body);

    /**
     * 获取用户徽章信息
     * @param studentId
     * @return
     */
    @GET("myBadge")
    Observable<MyBadgeEntity> getMyBadge(@Query("studentid") int studentId);

    /**
     * 获取全部徽章
     * @param studentId
     * @return
     */
    @GET("badgeList")
    Observable<BadgeListEntity> getBadgeList(@Query("studentid") int studentId);

    /**
     * 获取里程碑
     * @param studentId
     * @return
     */
    @GET("myMilestone")
    Observable<MileStoneEntity> getMyMileStone(@Query("studentid") int studentId);

    /**
     * Fetches one badge's detail for a student, with both ids sent as query parameters.
     */
    @GET("badgeDetail")
    Observable<BadgeDetailEntity> getBadgeDetail(@Query("studentid") int studentId, @Query("badgeid") int badgeId);

    /**
     * Asks the server for an uncompressed response. The avatar bytes go in the raw request body.
     */
    @Headers({
            "Accept-Encoding: identity"
    })
    @POST("uploadAvatar")
    Observable<BaseBean> uploadAvatar(@Query("studentid") int studentId, @Body RequestBody avatar);

    /**
     * Has no body parameter; both ids go in the query string.
     */
    @POST("problemFeedback")
    Observable<BaseBean> feecBack(@Query("bookid") int bookId, @Query("problemid") int problemid);

    /**
     * Sent as a GET with both ids in the query string.
     */
    @GET("addMyBook")
    Observable<BaseBean> addToBookStore(@Query("studentid") int studentid, @Query("bookid") int bookid);
}
