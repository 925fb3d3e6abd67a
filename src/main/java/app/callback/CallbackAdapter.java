package app.callback;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.t_2;

import app.adapters.ProPackageAdapter;
import app.adapters.VerticalCategoryAdapter;
import app.databinding.FavFragmentBinding;
import app.repository.IntListToken;
import app.repository.PremiumRepo;
import app.sheet.ActionClickListener;
import app.sheet.PriceComparator;
import app.sheet.PurchaseSheet;

import com.jalrizo.video_intro_maker.generator.CustomFragment;
import com.jalrizo.video_intro_maker.model.DataAsString;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.component.AudioModel;
import com.jalrizo.video_intro_maker.model.component.BackgroundModel;
import com.jalrizo.video_intro_maker.screens.AllCatFragment;
import com.jalrizo.video_intro_maker.screens.AudioFragment;
import com.jalrizo.video_intro_maker.screens.BackgroundFragment;
import com.jalrizo.video_intro_maker.screens.BrowseActivity;

import app.coroutines.k0_2;
import app.coroutines.n0_2;
import app.coroutines.y_2;

import e1.k_2;

import f3.l_2;

import g3.q_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m8.g0_2;
import m8.j0_2;

import q8.r_2;

import app.coroutines.util.j_2;
import app.coroutines.util.m_2;

import y2.o_2;

/**
 * One adapter serves many callback interfaces. The constructor picks the target's class and fixes
 * `type`, and each method switches on `type`. A type sent to a method with no case for it falls
 * into that method's default branch and fails on the cast.
 */
public final class CallbackAdapter implements w5.e_2.c_2, h3.b_2.a_2, q_2.b_2,
        t8.a_2.a_3, c5.a_2, m_2, j_2, r_2.a_2, c5.h_2, t_2, c5.f_2, c5.d_2 {
    public final Object target;
    public final int type;

    /**
     * Handles types 9, 10, 13 and 14. Every other type is cast to k8.f_2, so only type 16 may
     * reach the default branch.
     */
    @Override
    public void e(t8.b_2 provider) {
        switch (type) {
            case 9: {
                a7.b_2 proxy = (a7.b_2) target;
                Objects.requireNonNull(proxy);
                // Level 3 is Log.DEBUG. The message is written only when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                proxy.b.set((a7.a_2) provider.get());
                return;
            }
            case 10: {
                String str = (String) target;
                ((a7.a_2) provider.get()).a(str);
                return;
            }
            case 13: {
                ((p7.c_2) target).b.set((u6.b_2) provider.get());
                return;
            }
            case 14: {
                ((p7.e_2) target).b.set((x6.b_2) provider.get());
                return;
            }
            default: {
                k8.f_2.d((k8.f_2) target, provider);
            }
        }
    }

    /**
     * Handles types 22, 23, 25 and 26. The default branch expects type 27 (BackgroundFragment).
     */
    @Override
    public void i(Object obj) {
        switch (type) {
            case 22: {
                ProPackageAdapter proPackageAdapter = (ProPackageAdapter) target;
                ArrayList arrayList = (ArrayList) obj;

                int zero = PurchaseSheet.ZERO;
                i2.f_2.f(proPackageAdapter, "$adapter");
                // A null list leaves the adapter's current data in place. Sorting is skipped for
                // zero or one entry.
                if (arrayList != null) {
                    if (arrayList.size() > 1) {
                        PriceComparator priceComparator = new PriceComparator();
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList, priceComparator);
                        }
                    }
                    proPackageAdapter.skuDetails = arrayList;
                    proPackageAdapter.a.b();
                }
                return;
            }
            case 23: {
                CustomFragment customFragment = (CustomFragment) target;
                // The rect is not used. Any call re-applies the fragment's current template.
                Rect rect = (Rect) obj;
                int startPosition = CustomFragment.START_POSITION;
                i2.f_2.f(customFragment, "this$0");
                TemplateModel templateModel = customFragment.templateModel;
                i2.f_2.d(templateModel);
                customFragment.onTemplateChanged(templateModel);
                return;
            }
            case 25: {
                AllCatFragment allCatFragment = (AllCatFragment) target;
                ArrayList arrayList2 = (ArrayList) obj;
                int defaultPosition = AllCatFragment.DEFAULT_POSITION;

                i2.f_2.f(allCatFragment, "this$0");

                i2.f_2.e(arrayList2, "it");
                // Only a non-empty list replaces the data and hides the shimmer, so an empty
                // result keeps the shimmer showing.
                if (!arrayList2.isEmpty()) {
                    VerticalCategoryAdapter adapterAllCategory = allCatFragment.getAdapterAllCategory();
                    adapterAllCategory.verticalModels = arrayList2;
                    adapterAllCategory.a.b();
                    allCatFragment.hideShimmer();
                }
                return;
            }
            case 26: {
                AudioFragment audioFragment = (AudioFragment) target;
                TemplateModel templateModel2 = (TemplateModel) obj;
                int defaultOffset = AudioFragment.DEFAULT_OFFSET;

                i2.f_2.f(audioFragment, "this$0");
                // A null template is ignored. The audio view is redrawn only when the audio
                // differs from the one already shown, starting at offset 0.
                if (templateModel2 != null) {
                    AudioModel audioModel = audioFragment.audioModel;
                    // audioModel must be set before this callback fires, or the branch throws.
                    if (audioModel == null) {
                        i2.f_2.l("audioModel");
                        throw null;
                    }
                    if (!i2.f_2.b(audioModel, templateModel2.getAudio())) {
                        AudioModel audio = templateModel2.getAudio();
                        audioFragment.audioModel = audio;
                        if (audio == null) {
                            i2.f_2.l("audioModel");
                            throw null;
                        }
                        audioFragment.updateAudioView(audio, audioFragment.getAudioDuration(audio.getUri()), 0L);
                    }
                }
                return;
            }
            default: {
                BackgroundFragment backgroundFragment = (BackgroundFragment) target;
                TemplateModel templateModel3 = (TemplateModel) obj;
                int defaultOffset = BackgroundFragment.DEFAULT_OFFSET;

                i2.f_2.f(backgroundFragment, "this$0");
                // A null template is ignored. The type views are refreshed only when the
                // background actually changed.
                if (templateModel3 != null) {
                    BackgroundModel backgroundModel = backgroundFragment.backgroundModel;
                    if (backgroundModel == null) {
                        i2.f_2.l("backgroundModel");
                        throw null;
                    }
                    if (!i2.f_2.b(backgroundModel, templateModel3.getBackground())) {
                        backgroundFragment.backgroundModel = templateModel3.getBackground();
                        backgroundFragment.updateTypeViews();
                    }
                }
            }
        }
    }

    /**
     * Handles types 2, 8 and 18. The default branch expects type 19. Checked exceptions are
     * rethrown unchanged through sneakyThrow.
     */
    @Override
    public Object a(Object obj) {
        try {
            switch (type) {
                case 2:
                    x2.c_2 backend = (x2.c_2) target;
                    x2.c_2.a_2 request = (x2.c_2.a_2) obj;
                    Objects.requireNonNull(backend);
                    g.g_2.c("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is 30000 ms, which is 30 s. The read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g_4);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here. 301, 302 and 307 are returned with their
                    // Location so the caller can decide.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    // The API key header is sent only when the request carries one.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip stream at the end of this block writes the gzip trailer
                    // before the response code is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        e8.a_2 encoder = backend.a;
                        o_2 requestBody = request.b;
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        ((g8.d_2) encoder).a(requestBody, bufferedWriter);
                    } catch (ConnectException | UnknownHostException connectException) {
                        g.g_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
                        return new x2.c_2.b_2(500, null, 0L);
                    } catch (e8.c_2 encodingException) {
                        g.g_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException);
                        return new x2.c_2.b_2(400, null, 0L);
                    } catch (IOException ioException) {
                        g.g_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", ioException);
                        return new x2.c_2.b_2(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    g.g_2.i("CctTransportBackend", "Status Code: " + responseCode);
                    g.g_2.i("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    g.g_2.i("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new x2.c_2.b_2(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new x2.c_2.b_2(responseCode, null, 0L);
                    } else {
                        // The body is decompressed only when the server declares gzip. Otherwise
                        // it is read as is.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            return new x2.c_2.b_2(responseCode, null,
                                    ((y2.m_2) y2.s_2.a(new BufferedReader(new InputStreamReader(inputStream2)))).a);
                        }
                    }
                // Groups rows by the id in column 0, one set per id, and the result lands in the
                // target map. The id boxes to Long, so existing keys must be Long to match.
                case 8:
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    w2.a_2 ignored = q_2.x;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet();
                            map.put(id, set);
                        }
                        set.add(new q_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                case 18:
                    g0_2 documentCache = (g0_2) target;
                    Cursor cursor2 = (Cursor) obj;
                    Objects.requireNonNull(documentCache);
                    // Expects an int in column 0 and a blob in column 1.
                    return documentCache.m(cursor2.getInt(0), cursor2.getBlob(1));
                default:
                    j0_2 blobDecoder = (j0_2) target;
                    Cursor cursor3 = (Cursor) obj;
                    Objects.requireNonNull(blobDecoder);
                    // Expects a blob in column 0.
                    return blobDecoder.f(cursor3.getBlob(0));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Parses the id list before touching any state, so malformed data leaves both the in-memory
     * list and the stored copy unchanged.
     */
    @Override
    public void b(Object obj) {
        PremiumRepo premiumRepo = (PremiumRepo) target;
        com.google.firebase.firestore.b_2 snapshot = (com.google.firebase.firestore.b_2) obj;
        i2.f_2.f(premiumRepo, "this$0");
        DataAsString dataAsString = snapshot.b(DataAsString.class);
        if (dataAsString != null) {
            try {
                ArrayList arrayList = (ArrayList) premiumRepo.gson.c(dataAsString.getData(), new IntListToken().b);
                i2.f_2.e(arrayList, "idList");
                premiumRepo.premiumIds = arrayList;

                SharedPreferences.Editor edit = premiumRepo.prefs.edit();
                // apply() writes asynchronously. premiumIds is already updated before the write
                // finishes.
                edit.putString("premium_list", premiumRepo.gson.g(arrayList)).apply();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Runs only when the task succeeded. A failed task changes nothing.
     */
    @Override
    public void c(c5.i_2 task) {
        BrowseActivity browseActivity = (BrowseActivity) target;
        int defaultState = BrowseActivity.DEFAULT_STATE;
        i2.f_2.f(browseActivity, "this$0");
        i2.f_2.f(task, "task");

        if (task.q()) {
            c9.b_2 remoteConfig = browseActivity.mFirebaseRemoteConfig;
            if (remoteConfig == null) {
                i2.f_2.l("mFirebaseRemoteConfig");
                throw null;
            }
            String softUpdate = remoteConfig.d("soft_update");

            // The banner shows when soft_update parses to more than 11, for example "12". An empty
            // value skips it. A non-numeric value throws NumberFormatException out of this
            // callback.
            if (softUpdate.length() > 0 && 11 < Integer.parseInt(softUpdate)) {
                FavFragmentBinding favFragmentBinding = browseActivity.binding;
                if (favFragmentBinding == null) {
                    i2.f_2.l("binding");
                    throw null;
                }
                ((ConstraintLayout) favFragmentBinding.updateLayout).setVisibility(0);
                FavFragmentBinding favFragmentBinding2 = browseActivity.binding;
                if (favFragmentBinding2 == null) {
                    i2.f_2.l("binding");
                    throw null;
                }
                ((Button) favFragmentBinding2.updateButton).setOnClickListener(new ActionClickListener(browseActivity));
            }

            c9.b_2 remoteConfig2 = browseActivity.mFirebaseRemoteConfig;
            if (remoteConfig2 == null) {
                i2.f_2.l("mFirebaseRemoteConfig");
                throw null;
            }
            remoteConfig2.b();
        }
    }

    /**
     * Types 3 and 4 delegate to their target. The default branch expects type 5 and calls c.b once
     * per entry with the value 1.
     */
    @Override
    public Object d() {
        switch (type) {
            case 3:
                g3.d_2 eventSource = (g3.d_2) target;
                return eventSource.f();
            case 4:
                g3.c_2 eventAction = (g3.c_2) target;
                return eventAction.d();
            default:
                l_2 uploader = (l_2) target;
                for (z2.q_2 transportContext : uploader.b.H()) {
                    uploader.c.b(transportContext, 1);
                }
                return null;
        }
    }

    /**
     * Handles types 11 and 12. The default branch expects type 15.
     */
    @Override
    public Object g(c5.i_2 task) {
        int kind = this.type;
        boolean enqueued = false;

        switch (kind) {
            case 11:
                k0_2 coordinator = (k0_2) target;
                Objects.requireNonNull(coordinator);
                // Report files for the session are deleted only after a successful enqueue.
                // Otherwise they stay on disk and the result is false.
                if (task.q()) {
                    y_2 report = (y_2) task.m();
                    String str = "Crashlytics report successfully enqueued to DataTransport: " + report.b();
                    if (Log.isLoggable("FirebaseCrashlytics", 3))
                        Log.d("FirebaseCrashlytics", str, null);

                    i7.g_2 reportStore = coordinator.b;
                    String sessionId = report.b();

                    ArrayList files = (ArrayList) i7.g_2.a(i7.g_2.e(reportStore.c, new i7.b_2(sessionId)),
                            i7.g_2.e(reportStore.e, new i7.b_2(sessionId)), i7.g_2.e(reportStore.d, new i7.b_2(sessionId)));
                    Iterator it = files.iterator();
                    while (it.hasNext()) ((File) it.next()).delete();
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.l());
                }
                return enqueued;
            case 12:
                CountDownLatch countDownLatch = (CountDownLatch) target;
                ExecutorService executorService = n0_2.a;
                // Releases the latch whatever the task's outcome.
                countDownLatch.countDown();
                return null;
            default:
                com.google.firebase.firestore.a_2 reference = (com.google.firebase.firestore.a_2) target;
                Objects.requireNonNull(reference);
                n8.d_2 document = (n8.d_2) task.m();
                // The last flag is true only for a non-null document whose d() is true.
                return new com.google.firebase.firestore.b_2(reference.b, reference.a, document, true, document != null && document.d());
        }
    }

    @Override
    public c5.i_2 h(Object obj) {
        // The fetched container is ignored. The returned task depends only on the response
        // captured at construction.
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
        d9.d_2 container = (d9.d_2) obj;
        int[] ignored = com.google.firebase.remoteconfig.internal.a_2.j;
        return c5.l_2.e(fetchResponse);
    }

    @Override
    public Object get() {
        m8.e_2 collector = (m8.e_2) target;
        int ignored = m8.j_2.m;
        Objects.requireNonNull(collector);
        // Always returns a fresh (true, 0, 0) result whatever the collector holds.
        return new m8.e_2.b_2(true, 0, 0);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Each overload fixes the type for one target class, and the compile-time type of the argument
     * selects it. For example, a String picks 10.
     */
    public CallbackAdapter(CustomFragment target) { type = 23; this.target = target;}
    public CallbackAdapter(AllCatFragment target) { type = 25; this.target = target;}
    public CallbackAdapter(BackgroundFragment target) { type = 27; this.target = target;}
    public CallbackAdapter(AudioFragment target) { type = 26; this.target = target;}
    public CallbackAdapter(j0_2 target) { type = 19; this.target = target;}
    public CallbackAdapter(ProPackageAdapter target) { type = 22; this.target = target;}
    public CallbackAdapter(q8.t_2.c_2 target) { type = 20; this.target = target;}
    public CallbackAdapter(g0_2 target) { type = 18; this.target = target;}
    public CallbackAdapter(k_2 target) { type = 1; this.target = target;}
    public CallbackAdapter(x2.c_2 target) { type = 2; this.target = target;}
    public CallbackAdapter(g3.d_2 target) { type = 3; this.target = target;}
    public CallbackAdapter(g3.c_2 target) { type = 4; this.target = target;}
    public CallbackAdapter(l_2 target) { type = 5; this.target = target;}
    public CallbackAdapter(Map target) { type = 8; this.target = target;}
    public CallbackAdapter(a7.b_2 target) { type = 9; this.target = target;}
    public CallbackAdapter(String target) { type = 10; this.target = target;}
    public CallbackAdapter(k0_2 target) { type = 11; this.target = target;}
    public CallbackAdapter(CountDownLatch target) { type = 12; this.target = target;}
    public CallbackAdapter(p7.c_2 target) { type = 13; this.target = target;}
    public CallbackAdapter(p7.e_2 target) { type = 14; this.target = target;}
    public CallbackAdapter(BrowseActivity target) { type = 28; this.target = target;}
    public CallbackAdapter(PremiumRepo target) { type = 24; this.target = target;}
    public CallbackAdapter(com.google.firebase.remoteconfig.internal.a_2.a_3 target) { type = 21; this.target = target;}
    public CallbackAdapter(com.google.firebase.firestore.a_2 target) { type = 15; this.target = target;}
    public CallbackAdapter(k8.f_2 target) { type = 16; this.target = target;}
    public CallbackAdapter(m8.e_2 target) { type = 17; this.target = target;}
}
