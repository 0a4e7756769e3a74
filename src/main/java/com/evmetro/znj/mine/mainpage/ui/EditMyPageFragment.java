/*
 * Shows the signed-in user's profile in editable form and sends each change to the shared
 * presenter as a field name plus a string value. MyPageActivity.to_edit sets the presenter and the
 * last loaded page before adding this fragment, and MyPageActivity.showUserPage forwards each
 * later page here, so the screen redraws once the presenter reloads after an edit. Text fields go
 * through an input dialog and fixed-choice fields through a list dialog. Image fields first record
 * their name in mPickField, then pass through the photo chooser and the crop screen, and the crop
 * result is sent under that name.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.UserPageBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Edits the signed-in user's own profile over the home page: each field opens an input or choice
 * dialog and is stored through the presenter; the avatar (tap it) and the photo wall images are
 * picked, cropped in CropImageActivity and uploaded. The counts show how many of the required and
 * optional fields are filled.
 */
public class EditMyPageFragment extends ChoosePhotoFragment<MainPageContract.Presenter> {

    /**
     * Request code for the crop screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CROP = 1003;

    View mToolbar;
    ImageView mBack;
    SimpleDraweeView mAvatar;
    TextView mHomePageImageNum;
    FlowLayout mAddPhotoBox;
    View mPhotoWallContainer;
    TextView mRealName;
    TextView mGenderName;
    TextView mBirthday;
    TextView mMobile;
    TextView mMotto;
    TextView mInterest;
    TextView mEducation;
    TextView mIncome;
    TextView mJob;
    TextView mMarriage;
    TextView mHasCar;
    SimpleDraweeView mCover;
    View mTopBox;
    FlowLayout mTagsContainer;
    NestedScrollView mScrollView;
    View mTitleBottomLine;
    TextView mUserName;
    ImageView mAddUserBackgroundImageButton;
    TextView mMustNum;
    TextView mOptionalNum;
    /**
     * Start and end colours handed to MyPageViews.fadeToolbar; the start colour applies at the top
     * of the scroll and the end colour once the top box has scrolled away.
     */
    int mToolBarStartColor;
    int mToolBarEndColor;
    int mBackStartColor;
    int mBackEndColor;
    int mBottomLineTintStartColor;
    int mBottomLineTintEndColor;

    /**
     * Set by the activity before the fragment is added; the dialogs and the crop result all send
     * their edits through it.
     */
    private MainPageContract.Presenter mPresenter;
    /**
     * The last page given to showUserPage, kept so that onViewCreated can draw it once the views
     * exist.
     */
    private UserPageBean mUserPage;
    /** The field the picked image is for: "avatar" or "photo". */
    private String mPickField;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_my_page;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the avatar starts the same pick, crop and upload path as the photo wall, under
        // the field name "avatar".
        mAvatar.setOnClickListener(v -> pickImage("avatar"));
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> fadeToolbar(y));
        // Applies the start colours before any scroll happens, so the toolbar does not keep its
        // layout colours.
        fadeToolbar(0);
        // Draws a page that arrived before the view existed; showUserPage returns early when it is
        // still null.
        showUserPage(mUserPage);
    }

    private void fadeToolbar(int scrollY) {
        // The top box sets the fade distance here; the returned fraction is not used because this
        // screen has no title to fade.
        MyPageViews.fadeToolbar(scrollY, mTopBox, mToolbar, mBack, mTitleBottomLine,
                mToolBarStartColor, mToolBarEndColor, mBackStartColor, mBackEndColor,
                mBottomLineTintStartColor, mBottomLineTintEndColor);
    }

    /**
     * Shows the profile (kept until the view exists).
     */
    public void showUserPage(UserPageBean bean) {
        mUserPage = bean;
        // A null mUserName means the views are not made yet. The bean is still stored above, so
        // onViewCreated can draw it later.
        if (mUserName == null || bean == null) {
            return;
        }
        // An empty or null avatar leaves the current image in place instead of clearing it.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            mAvatar.setImageURI(bean.getAvatar());
        }
        mUserName.setText(bean.getNickName());
        mGenderName.setText(bean.getGender());
        mBirthday.setText(bean.getBirthday());
        mMobile.setText(bean.getPhone());
        mMotto.setText(bean.getMotto());
        mInterest.setText(bean.getInterest());
        mEducation.setText(bean.getEducation());
        mIncome.setText(bean.getIncome());
        mJob.setText(bean.getJob());
        mMarriage.setText(bean.getMarriage());
        mHasCar.setText(bean.getHasCar());
        mRealName.setText(bean.getAuthState() == 1 ? R.string.my_page_real_name_done : R.string.my_page_real_name_none);
        // Five required fields are counted. For example, with only the nickname and phone set,
        // filled returns 2 and the label shows 2 of 5.
        mMustNum.setText(getString(R.string.my_page_filled_count, filled(bean.getNickName(), bean.getGender(),
                bean.getBirthday(), bean.getPhone(), bean.getMotto()), 5));
        // Six optional fields are counted the same way, so all six filled gives 6 of 6.
        mOptionalNum.setText(getString(R.string.my_page_filled_count, filled(bean.getInterest(), bean.getEducation(),
                bean.getIncome(), bean.getJob(), bean.getMarriage(), bean.getHasCar()), 6));
        MyPageViews.showTags(mTagsContainer, bean.getTags());
        // The photos go before the add button, the box's last child.
        while (mAddPhotoBox.getChildCount() > 1) {
            mAddPhotoBox.removeViewAt(0);
        }
        for (String photo : bean.getPhotos()) {
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.item_my_page_photo, mAddPhotoBox, false);
            view.setImageURI(photo);
            // Each photo is inserted just before the add button, which keeps the list order. With
            // photos a and b, the box goes from [add] to [a, add] to [a, b, add].
            mAddPhotoBox.addView(view, mAddPhotoBox.getChildCount() - 1);
        }
        mHomePageImageNum.setText(getString(R.string.my_page_photo_count, bean.getPhotos().size()));
        if (!bean.getPhotos().isEmpty()) {
            // The first photo becomes the cover; with no photos the cover keeps what it showed
            // before.
            mCover.setImageURI(bean.getPhotos().get(0));
        }
    }

    /**
     * Counts the values that are neither null nor empty; a string of spaces still counts as
     * filled.
     */
    private static int filled(String... values) {
        int count = 0;
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                count++;
            }
        }
        return count;
    }

    private void showInput(final String field, int titleRes, TextView current) {
        final EditText input = new EditText(getContext());
        // Pre-fills the dialog with the value currently shown, so OK without typing resends it
        // unchanged.
        input.setText(current.getText());
        new AlertDialog.Builder(getContext())
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(R.string.my_page_dialog_ok, (dialog, which) -> mPresenter.editUserInfo(field, input.getText().toString().trim()))
                .setNegativeButton(R.string.util_dialog_cancel, null)
                .show();
    }

    private void showChoice(final String field, int titleRes, int arrayRes) {
        // The chosen item's display string is what gets stored, so the array's wording is the
        // stored value.
        final String[] items = getResources().getStringArray(arrayRes);
        new AlertDialog.Builder(getContext())
                .setTitle(titleRes)
                .setItems(items, (dialog, which) -> mPresenter.editUserInfo(field, items[which]))
                .show();
    }

    private void pickImage(String field) {
        // Must be set before the dialog opens, because the crop result arriving in
        // onActivityResult carries no field name of its own.
        mPickField = field;
        DialogUtil.showSelectPicDialog(getContext(), listener);
    }

    @Override
    protected int getMaxCount() {
        // Limits the gallery to one image, since each pick fills a single avatar or photo.
        return 1;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> photos) {
        // Only the first image goes on to cropping; an empty pick does nothing.
        if (!photos.isEmpty()) {
            takePhoto(photos.get(0));
        }
    }

    @Override
    protected void takePhoto(String photo) {
        // Both camera and gallery images end here, so every picked image is cropped before it is
        // sent.
        startActivityForResult(new Intent(getContext(), CropImageActivity.class).putExtra("intent_key_string", photo), REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, or any other request, leaves the profile unchanged.
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The cropped image's value is sent under the field recorded by pickImage, either
            // "avatar" or "photo".
            mPresenter.editUserInfo(mPickField, data.getStringExtra("key_edit_user_info_back"));
        }
    }

    void onBackClicked() {
        // The activity added this fragment with addToBackStack, so popping removes it and shows
        // the home page again.
        getFragmentManager().popBackStack();
    }

    void toRealNameAuthentication() {
        NavigationUtil.realNameAuthentication(getActivity());
    }

    void addUserBackgroundImages() {
        // Photo wall images use the same flow as the avatar, under the field name "photo".
        pickImage("photo");
    }

    void addMoreTag() {
        NavigationUtil.toTagsActivity(getActivity());
    }

    void editUserName() {
        // Each field name below is the key the presenter receives with the new value.
        showInput("nickName", R.string.my_page_edit_nick_name, mUserName);
    }

    void editGender() {
        showChoice("gender", R.string.my_page_edit_gender, R.array.my_page_genders);
    }

    void editBirthday() {
        showInput("birthday", R.string.my_page_edit_birthday, mBirthday);
    }

    void toEditUserTelNumber() {
        showInput("phone", R.string.my_page_edit_phone, mMobile);
    }

    void editFavourite() {
        showInput("interest", R.string.my_page_edit_interest, mInterest);
    }

    void editEducation() {
        showChoice("education", R.string.my_page_edit_education, R.array.my_page_educations);
    }

    void editIncome() {
        showChoice("income", R.string.my_page_edit_income, R.array.my_page_incomes);
    }

    void editJob() {
        showInput("job", R.string.my_page_edit_job, mJob);
    }

    void toEditMotto() {
        showInput("motto", R.string.my_page_edit_motto, mMotto);
    }

    void editMarriage() {
        showChoice("marriage", R.string.my_page_edit_marriage, R.array.my_page_marriages);
    }

    void editHasCar() {
        showChoice("hasCar", R.string.my_page_edit_has_car, R.array.my_page_has_car);
    }
}
