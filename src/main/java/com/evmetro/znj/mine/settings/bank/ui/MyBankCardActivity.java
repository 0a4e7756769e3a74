/*
 * Lists the user's bank cards and returns the tapped one to the caller. onCreate sets up the tap
 * handler and starts the user service's card-list request. Each result is appended to mCards and
 * rendered as text rows, so a row's position indexes the same card in mCards. A tap puts that
 * BankInfo into the result intent with RESULT_OK and finishes the screen; the request is disposed
 * in onDestroy.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.BankCardLayout;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bank cards; a tap on one closes the screen with it under "intent_key_object".
 */
public class MyBankCardActivity extends BaseActivity<Object> {

    private ListView mListView;
    /**
     * Kept in step with the adapter's rows: row i shows mCards.get(i), which the click handler
     * depends on.
     */
    private final List<BankInfo> mCards = new ArrayList<>();
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.bank_card_title);
        mListView = findViewById(R.id.bank_card_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position is the row index; for example, tapping the second row returns
                // mCards.get(1) as a Parcelable extra.
                data.putExtra("intent_key_object", mCards.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mDisposable = RetrofitManager.getInstance().getUserService().getBankCardList()
                .map(RxUtil.<List<BankInfo>>transformerJson())
                .compose(RxUtil.<List<BankInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<BankInfo>>(this) {
                    @Override
                    public void onNext(List<BankInfo> cards) {
                        showCards(cards);
                    }
                });
    }

    private void showCards(List<BankInfo> cards) {
        // The cards are kept for the click handler, while each row's text comes from
        // BankCardLayout.cardText for the same card in the same order.
        mCards.addAll(cards);
        List<String> rows = new ArrayList<>();
        for (BankInfo card : cards) {
            rows.add(BankCardLayout.cardText(this, card));
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    protected void onDestroy() {
        // Stops the request if the screen closes first, so showCards is not called on a finished
        // activity.
        mDisposable.dispose();
        super.onDestroy();
    }
}
