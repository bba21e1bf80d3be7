/*
 * Lets a user pick a gender and any number of interest tags, then either submits them or skips to
 * the main screen. init sets the layout, creates the presenter and picks a token, and onCreate
 * asks the presenter for the tag list. showInterestList, the contract's view callback, fills a
 * sideways-scrolling grid and slides it in. Each tag tap toggles the bean's flag and an entry in
 * mSelectedMap, and the finish button's selected state mirrors whether that map is non-empty. On
 * finish, the gender comes from iv_man_select's selected state, and the presenter builds the id
 * and name strings from the map and the list.
 */
package com.braneren.rrmj.society.function.subscribe.interest.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.CircleImageView;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.interest.bean.InterestItemBean;
import com.braneren.rrmj.society.function.subscribe.interest.presenter.InterestPresenter;
import com.braneren.rrmj.society.function.subscribe.interest.contract.InterestContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InterestChooseActivity extends CommonBaseActivity<InterestContract.InterestPresenter> implements InterestContract.InterestView {

    @BindView(R.id.iv_man)
    CircleImageView iv_man;
    @BindView(R.id.iv_man_select)
    ImageView iv_man_select;
    @BindView(R.id.tv_woman)
    TextView tv_woman;
    @BindView(R.id.iv_woman)
    CircleImageView iv_woman;
    @BindView(R.id.iv_woman_select)
    ImageView iv_woman_select;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.rv_interest)
    RecyclerView rv_interest;

    @BindView(R.id.tv_choose_finish)
    TextView tv_choose_finish;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * Replaced wholesale by showInterestList; the presenter resolves the selected positions
     * against this list, so it must be the same list the adapter shows.
     */
    private List<InterestItemBean>mInterestList = new ArrayList<>();
    /**
     * Set in init to the user's token, or to the anonymous token when that is empty; every request
     * from this screen sends it.
     */
    private String mToken = "";// token
    private int mChooseType;
    /**
     * Maps adapter position to tag name for each selected tag; deselecting removes the key, so
     * each position appears at most once and an empty map means nothing is chosen.
     */
    ArrayMap<Integer,String> mSelectedMap = new ArrayMap<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_interest_choose);
        mPresenter = new InterestPresenter(this);// 创建兴趣列表的Presenter
        String token = UserConfig.getInstance().token;
        // Requests made before login carry the anonymous token instead.
        mToken = StringUtils.isEmpty(token) ? UserConfig.getInstance().anonymousToken : token;// token判断
    }

    @Override
    protected void initView() {
        super.initView();
        iv_man.setOnClickListener(mClickListener);
        iv_woman.setOnClickListener(mClickListener);
        tv_choose_finish.setOnClickListener(mClickListener);
        tv_skip.setOnClickListener(mClickListener);
    }

    @Override
    protected boolean enableLoadStyle() {
        return true;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);// 设置自定义标题
        setTopTitle(ViewUtils.getString(R.string.title_interest_choose));// 显示标题
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, because savedInstanceState is not checked.
        getInterestListByHttp();
    }

    /**
     * 从http获取兴趣列表，该方法用于初始化和重新加载
     */
    private void getInterestListByHttp() {
        String interestListUrl = RrmjApiURLConstant.getInterestList();
        Map<String, String> interestListParams = RrmjApiParams.getRrmjMainCategoryParam(mToken);
        mPresenter.loadInterestList(interestListUrl, interestListParams);
    }

    @Override
    public void showInterestList(List<InterestItemBean> interestBeanList) {
        // An empty result leaves the previous grid and mInterestList unchanged.
        if (!ListUtils.isEmpty(interestBeanList)) {
            mInterestList = interestBeanList;
            // With HORIZONTAL orientation, a span count of 4 means four rows whose items extend
            // sideways.
            rv_interest.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.HORIZONTAL));//设置为横向展示
            CommonRecyclerViewAdapter<InterestItemBean> interestAdapter = new CommonRecyclerViewAdapter<InterestItemBean>(mActivity) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_interest_choose;
                }

                @Override
                public BaseViewHolder getViewHolder(Context context, View itemView) {
                    return new BaseViewHolder(context, itemView) {
                        @Override
                        public void bindData(Object data, final int position) {
                            final InterestItemBean bean = (InterestItemBean) data;
                            final TextView tv_item = (TextView) getView(R.id.tv_item);
                            // Views are recycled, so state is restored from the bean; without this
                            // a reused view would show another tag's selection.
                            tv_item.setSelected(bean.isSelected());//根据数据设置选中状态
                            tv_item.setText(bean.getName());
                            tv_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    boolean isSelected = view.isSelected();
                                    view.setSelected(!isSelected);
                                    // The bean keeps the flag so the tag shows the same state when
                                    // it is bound again after scrolling.
                                    bean.setSelected(view.isSelected());
                                    if (view.isSelected()){
                                        // The position is the one captured at bind time, an index
                                        // into the list passed to setData.
                                        mSelectedMap.put(position,bean.getName());
                                    }else {
                                        mSelectedMap.remove(position);
                                    }
                                    // The selected state doubles as "at least one tag chosen":
                                    // selecting positions 2 and 5 gives size 2 and selects it, and
                                    // deselecting both gives size 0, so chooseFinishByClick then
                                    // sends nothing.
                                    tv_choose_finish.setSelected(mSelectedMap.size()>0);
                                }
                            });
                        }
                    };
                }
            };
            rv_interest.setAdapter(interestAdapter);
            interestAdapter.setData(interestBeanList);

            // Starts one full own width to the right and ends at the view's normal place, with no
            // vertical movement.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

            // The slide lasts one second at constant speed.
            translateAnimation.setDuration(1000);
            translateAnimation.setInterpolator(new LinearInterpolator());
            rv_interest.startAnimation(translateAnimation);//显示动画
        }
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(v, holder, position, item);
        switch (v.getId()) {
            case R.id.iv_man:
                setManSelected(true);
                break;
            case R.id.iv_woman:
                setManSelected(false);
                break;
            case R.id.tv_choose_finish://完成选择
                chooseFinishByClick();
                break;
            case R.id.tv_skip:// 跳过选择
                backPress();// 进入主页
                break;
            // Reloading takes the same request path as the first load.
            case R.id.tv_reload:// 重新加载兴趣列表
                getInterestListByHttp();
                break;
        }
    }

    /**
     * 性别选择
     * @param isManSelected 判断是否是男性
     */
    private void setManSelected(boolean isManSelected){
        iv_man.setImageResource(isManSelected ? R.drawable.img_man_h : R.drawable.img_man_n);
        iv_man_select.setVisibility(isManSelected ? View.VISIBLE : View.INVISIBLE);
        // Only this flag is read at submission; iv_woman_select's selected state is never set, so
        // choosing the woman icon simply clears this one.
        iv_man_select.setSelected(isManSelected);// 提交时据此判断性别
        tv_man.setVisibility(isManSelected ? View.VISIBLE : View.INVISIBLE);
        iv_woman.setImageResource(isManSelected ? R.drawable.img_woman_n : R.drawable.img_woman_h);
        iv_woman_select.setVisibility(isManSelected ? View.INVISIBLE : View.VISIBLE);
        tv_woman.setVisibility(isManSelected ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 如果兴趣标签已选择，则将所选择的兴趣标签提交到服务器。
     */
    private void chooseFinishByClick() {
        if (tv_choose_finish.isSelected()) {
            String submitInterestUrl = RrmjApiURLConstant.getUpdateInterestList();
            // true is sent as "1" and false as "0".
            boolean gender = iv_man_select.isSelected();
            Map<String, String> updateInterestListParams = RrmjApiParams.getUpdateInterestListParams(mToken,
                    String.valueOf(gender ?1 :0),//性别
                    mPresenter.getSelectedIds(mSelectedMap,mInterestList),
                    mPresenter.getSelectedNames(mSelectedMap,mInterestList));
            // The request is sent only when the finish button is selected, so at least one tag has
            // been chosen.
            mPresenter.submitInterestList(submitInterestUrl, updateInterestListParams);
        }
    }

    @Override
    public void backPress() {
        // Skip opens the main screen and finishes this one, so going back does not return here.
        ActivityUtils.goMainActivity(mActivity);
        finish();
    }
}
