/*
 * One callback object that serves as a LiveData Observer, a Play services success listener and a
 * task completion listener for several screens and a repository. Each constructor stores a
 * receiver and a numeric type. onChanged switches on that type to push an observed list or
 * template model into an adapter or fragment. onSuccess and onComplete ignore the type and cast
 * the receiver directly, so the receiver must match the callback it is registered for, or the cast
 * throws ClassCastException. onSuccess turns a Firestore document into premium ids kept in memory
 * and in SharedPreferences; onComplete reads remote config to decide on an update prompt, then
 * activates it.
 */
package app.callback;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.adapters.ProPackageAdapter;
import app.adapters.VerticalCategoryAdapter;
import app.databinding.ActivityBrowseBinding;
import app.repository.IntListToken;
import app.repository.PremiumRepo;
import app.sheet.ActionClickListener;
import app.sheet.PriceComparator;
import app.sheet.PurchaseSheet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalrizo.video_intro_maker.generator.CustomFragment;
import com.jalrizo.video_intro_maker.model.DataAsString;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.component.AudioModel;
import com.jalrizo.video_intro_maker.model.component.BackgroundModel;
import com.jalrizo.video_intro_maker.screens.AllCatFragment;
import com.jalrizo.video_intro_maker.screens.AudioFragment;
import com.jalrizo.video_intro_maker.screens.BackgroundFragment;
import com.jalrizo.video_intro_maker.screens.BrowseActivity;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements Observer<Object>, OnSuccessListener<Object>,
        OnCompleteListener<Object> {
    /**
     * Receiver whose fields and methods each callback reads and writes; it is set once, together
     * with type, by the constructor.
     */
    public final Object target;
    /**
     * Selects the onChanged branch; 27 (BackgroundFragment) has no case of its own and is handled
     * by the default branch.
     */
    public final int type;

    @Override
    public void onChanged(Object obj) {
        switch (type) {
            case 22: {
                ProPackageAdapter proPackageAdapter = (ProPackageAdapter) target;
                ArrayList arrayList = (ArrayList) obj;

                int zero = PurchaseSheet.ZERO;
                // The Intrinsics checks throw as soon as a required value is null, before any
                // state is touched.
                Intrinsics.checkNotNullParameter(proPackageAdapter, "$adapter");
                if (arrayList != null) {
                    // Prices are sorted only when there are at least two entries; a single-entry
                    // list is assigned unchanged, and a null emission leaves the adapter as it
                    // was.
                    if (arrayList.size() > 1) {
                        PriceComparator priceComparator = new PriceComparator();
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList, priceComparator);
                        }
                    }
                    proPackageAdapter.skuDetails = arrayList;
                    proPackageAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 23: {
                CustomFragment customFragment = (CustomFragment) target;
                Rect rect = (Rect) obj;
                Intrinsics.checkNotNullParameter(customFragment, "this$0");
                // The emitted Rect is not used: any emission re-applies the fragment's current
                // template, and a null template makes checkNotNull throw.
                TemplateModel templateModel = customFragment.templateModel;
                Intrinsics.checkNotNull(templateModel);
                customFragment.onTemplateChanged(templateModel);
                return;
            }
            case 25: {
                AllCatFragment allCatFragment = (AllCatFragment) target;
                ArrayList arrayList2 = (ArrayList) obj;

                Intrinsics.checkNotNullParameter(allCatFragment, "this$0");

                // A null list throws here; an empty list keeps the old categories and leaves the
                // shimmer visible.
                Intrinsics.checkNotNullExpressionValue(arrayList2, "it");
                if (!arrayList2.isEmpty()) {
                    VerticalCategoryAdapter adapterAllCategory = allCatFragment.getAdapterAllCategory();
                    adapterAllCategory.verticalModels = arrayList2;
                    adapterAllCategory.notifyDataSetChanged();
                    allCatFragment.hideShimmer();
                }
                return;
            }
            case 26: {
                AudioFragment audioFragment = (AudioFragment) target;
                TemplateModel templateModel2 = (TemplateModel) obj;

                Intrinsics.checkNotNullParameter(audioFragment, "this$0");
                if (templateModel2 != null) {
                    AudioModel audioModel = audioFragment.audioModel;
                    if (audioModel == null) {
                        // throwUninitializedPropertyAccessException always throws, so the
                        // following throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("audioModel");
                        throw null;
                    }
                    // areEqual is a null-safe equals, so the view is rebuilt only when the
                    // template's audio actually differs from the one shown.
                    if (!Intrinsics.areEqual(audioModel, templateModel2.getAudio())) {
                        AudioModel audio = templateModel2.getAudio();
                        audioFragment.audioModel = audio;
                        // If the template now has no audio, the field is already set to null when
                        // this throws.
                        if (audio == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioModel");
                            throw null;
                        }
                        // Playback position starts at 0 for the new audio, and its duration is
                        // looked up from its URI.
                        audioFragment.updateAudioView(audio, audioFragment.getAudioDuration(audio.getUri()), 0L);
                    }
                }
                return;
            }
            // Handles type 27, along with any type that has no case above.
            default: {
                BackgroundFragment backgroundFragment = (BackgroundFragment) target;
                TemplateModel templateModel3 = (TemplateModel) obj;

                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                if (templateModel3 != null) {
                    BackgroundModel backgroundModel = backgroundFragment.backgroundModel;
                    if (backgroundModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backgroundModel");
                        throw null;
                    }
                    // Only a changed background is copied in and triggers updateTypeViews.
                    if (!Intrinsics.areEqual(backgroundModel, templateModel3.getBackground())) {
                        backgroundFragment.backgroundModel = templateModel3.getBackground();
                        backgroundFragment.updateTypeViews();
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Expects a receiver built with the PremiumRepo constructor; the type field is not
        // consulted.
        PremiumRepo premiumRepo = (PremiumRepo) target;
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;
        Intrinsics.checkNotNullParameter(premiumRepo, "this$0");
        // Firestore's toObject returns null for a missing document, in which case nothing is
        // changed.
        DataAsString dataAsString = snapshot.toObject(DataAsString.class);
        if (dataAsString != null) {
            try {
                // A null or unparseable payload makes parsing or the following not-null check
                // throw; the catch prints the trace and keeps the previous premiumIds and cached
                // list.
                ArrayList arrayList = (ArrayList) premiumRepo.gson.fromJson(dataAsString.getData(), new IntListToken().getType());
                Intrinsics.checkNotNullExpressionValue(arrayList, "idList");
                premiumRepo.premiumIds = arrayList;

                // The list is stored again as JSON under "premium_list"; apply writes
                // asynchronously.
                SharedPreferences.Editor edit = premiumRepo.prefs.edit();
                edit.putString("premium_list", premiumRepo.gson.toJson(arrayList)).apply();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Expects a receiver built with the BrowseActivity constructor; a failed task changes
        // nothing.
        BrowseActivity browseActivity = (BrowseActivity) target;
        Intrinsics.checkNotNullParameter(browseActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = browseActivity.mFirebaseRemoteConfig;
            if (remoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                throw null;
            }
            String softUpdate = remoteConfig.getString("soft_update");

            // The prompt appears only for a value greater than 11: "12" shows it, while "11" and
            // "" do not; a non-numeric value makes parseInt throw NumberFormatException, which is
            // not caught here.
            if (softUpdate.length() > 0 && 11 < Integer.parseInt(softUpdate)) {
                ActivityBrowseBinding browseBinding = browseActivity.binding;
                if (browseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) browseBinding.updateLayout).setVisibility(0);
                ActivityBrowseBinding browseBinding2 = browseActivity.binding;
                if (browseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) browseBinding2.updateButton).setOnClickListener(new ActionClickListener(browseActivity));
            }

            FirebaseRemoteConfig remoteConfig2 = browseActivity.mFirebaseRemoteConfig;
            if (remoteConfig2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                throw null;
            }
            // Activation runs only after the check, so the value read above does not include
            // anything this call activates.
            remoteConfig2.activate();
        }
    }

    /**
     * Type 23 selects the CustomFragment branch of onChanged.
     */
    public CallbackAdapter(CustomFragment target) { type = 23; this.target = target;}
    public CallbackAdapter(AllCatFragment target) { type = 25; this.target = target;}
    public CallbackAdapter(BackgroundFragment target) { type = 27; this.target = target;}
    public CallbackAdapter(AudioFragment target) { type = 26; this.target = target;}
    public CallbackAdapter(ProPackageAdapter target) { type = 22; this.target = target;}
    /**
     * Type 28 is not matched in onChanged; this receiver is meant for onComplete.
     */
    public CallbackAdapter(BrowseActivity target) { type = 28; this.target = target;}
    /**
     * Type 24 is not matched in onChanged; this receiver is meant for onSuccess.
     */
    public CallbackAdapter(PremiumRepo target) { type = 24; this.target = target;}
}
