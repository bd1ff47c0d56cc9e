/*
 * Card showing a featured product fetched from the API for the user's level. refresh starts a
 * background fetch only when the level differs from the last one fetched, and hands the result to
 * a FeaturedProductsConsumer holding this card. updateContent loads the product's image with
 * Picasso and then puts its title in the header. A tap logs an event and opens a
 * FeaturedDetailFragment for the current product. The API client is injected during inflation, so
 * refresh must not run before onFinishInflate.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import app.listeners.cards.FeaturedCardErrorConsumer;
import app.listeners.cards.FeaturedErrorIgnoreConsumer;
import app.listeners.cards.FeaturedProductsConsumer;

import com.lorvarex.R;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.FeaturedDetailFragment;
import com.lorvarex.ui.fragments.ProductDetailFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class FeaturedCardView extends BaseDismissibleCardView implements View.OnClickListener {
    public static final int zeroValue = 0;

    /**
     * Filled through the app component in onFinishInflate; null until then.
     */
    @Inject
    public MangoApiClient apiClient;
    @BindView(R.id.image)
    public ImageView imageView;
    @BindView(2131296514)
    public CardHeaderView cardHeaderView;

    /**
     * Null until a fetch result is stored, and no method in this class assigns it.
     */
    public ProductResponse product;
    /**
     * Level of the last fetch. It starts at Integer.MIN_VALUE, so the first refresh always
     * fetches.
     */
    public int level = Integer.MIN_VALUE;

    @Override
    public void refresh() {
        // Only refetch when the user's level has changed
        if (level != MangoORM.getUser().getLevel()) {
            // Stored before the request starts, so a later refresh at the same level, while the
            // request is running or after it has failed, starts no second fetch. Example: after
            // fetching for level 3, refresh at 3 does nothing, and a change to 4 fetches again.
            level = MangoORM.getUser().getLevel();
            // The request runs on the io scheduler and results arrive on the main thread, where
            // views may be touched. Errors first reach the card's error consumer through
            // doOnError, then the ignoring consumer, so they do not reach RxJava's global error
            // handler.
            apiClient.fetchAllProducts(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new FeaturedCardErrorConsumer(this))
                .subscribe(new FeaturedProductsConsumer(this), FeaturedErrorIgnoreConsumer.INSTANCE);
        }
    }

    @Override
    public void updateContent() {
        // Nothing to show before a product arrives.
        if(product == null){return ;}
        Picasso.get().load(product.getFeatureImage()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                // The title changes only after the image loads; if loading fails, the header keeps
                // its previous title.
                cardHeaderView.setTitle(product.getFeaturedTitle());
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Event.log(Event.FeaturedCardTapped);
        BaseActivity mainActivity = getMainActivity();
        // Typed as ProductDetailFragment, so the product is passed through that type's
        // setProductResponse.
        ProductDetailFragment fragment = new FeaturedDetailFragment();
        fragment.setProductResponse(product);
        mainActivity.presentFragment(fragment);
    }

    @Override
    public boolean shouldHide() {
        return false;
    }

    public FeaturedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must run before refresh, which dereferences apiClient.
        MangoApp.instance.component.inject(this);
        setOnClickListener(this);
        // Hides the header's border for this card only.
        cardHeaderView.borderView.setVisibility(GONE);
        cardHeaderView.setTitle(2131822361);
    }
}
