/*
 * Shows one KOAPArticle passed as the navigation argument "article": its full title, its text and
 * its punishment, each written through AppUtils.setDetailInfo. onViewCreated reads the argument
 * into mArticle, and only then does render use it. mArticle is also saved and restored under
 * DETAIL_FINE_ARTICLE_KEY.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.api.model.fines.response.KOAPArticle;
import com.lanlalio.app.a.databinding.FragmentFineKoapBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.AppUtils;

import java.io.Serializable;

public class FineKOAPFragment extends BaseFragment<FragmentFineKoapBinding> {
    /**
     * Key shared by onCreate and onSaveInstanceState for keeping the article across recreation.
     */
    private static final String DETAIL_FINE_ARTICLE_KEY = "key_detail_article";

    private NavController mNavController;
    private KOAPArticle mArticle;

    @Override
    protected FragmentFineKoapBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFineKoapBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Found in onCreate so that onViewCreated can pop the back stack when no article is given.
        mNavController = NavHostFragment.findNavController(this);
        if (savedInstanceState != null) {
            Serializable detail = savedInstanceState.getSerializable(DETAIL_FINE_ARTICLE_KEY);
            // A missing entry or a value of another type leaves mArticle null.
            if (detail instanceof KOAPArticle) {
                mArticle = (KOAPArticle) detail;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while mArticle is null.
        if (mArticle != null) {
            outState.putSerializable(DETAIL_FINE_ARTICLE_KEY, mArticle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fromBundle throws IllegalArgumentException when "article" is absent or null.
        FineKOAPFragmentArgs args = FineKOAPFragmentArgs.fromBundle(getArguments());

        // The argument value replaces any article that onCreate restored from saved state.
        mArticle = args.getArticle();
        if (mArticle == null) {
            AppUtils.showToast(activity, "Требуется передать детали штрафа в качестве параметра");
            // The return below keeps render from dereferencing a null mArticle.
            mNavController.popBackStack();
            return;
        }

        render();
    }


    private void render() {
        // The title comes from getFullTitle, while the text and punishment are read directly from
        // the fields.
        AppUtils.setDetailInfo(binding.title, mArticle.getFullTitle());
        AppUtils.setDetailInfo(binding.text, mArticle.text);
        AppUtils.setDetailInfo(binding.punishment, mArticle.punish);
    }
}
