/*
 * Fetches one page of an album's detail by POST and turns the JSON response into
 * SpecialDetailParcel rows for the caller's DataCallback. On page 1, an "album" object becomes a
 * leading header row of type 1. The parsed "results" array follows, tagged type 2 when the loader
 * was built with type "season". Both failed responses and network errors end in onLoadFailed. Each
 * request goes on the application queue under one fixed tag, which cancelRequests uses to drop
 * pending ones.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.bean.SpecialDetailParcel;
import com.braneren.rrmj.society.common.bean.SpecialListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailLoader implements CategoryLoader, StorageConstants {
    private static final String TAG = SpecialDetailLoader.class.getSimpleName();
    /**
     * Compared with "season" for each result, so it must be non-null whenever the response has
     * results.
     */
    private String type;
    private long   albumId;

    public SpecialDetailLoader( final String type, final long albumId ) {
        this.type = type;
        this.albumId = albumId;
    }

    @Override
    public final void loadPage( final Context context, final String URLName, final int page, final CategoryLoader.DataCallback callback ) {
        final VolleyResponseListener responseListener = new VolleyResponseListener( context ) {
            @Override
            public final void getResult( boolean success, String failMsg, JsonObject response ) {
                if ( success ) {
                    List<SpecialDetailParcel> list = new ArrayList<>();
                    SpecialDetailParcel parcel = new SpecialDetailParcel();
                    if ( response.has( "album" ) ) {
                        // Only brief and url are taken from the album, and brief becomes the
                        // header row's title.
                        SpecialListParcel specialParcel = new Gson().fromJson( response.get( "album" ).getAsJsonObject(), new TypeToken<SpecialListParcel>() {
                        }.getType() );
                        // the album header row only goes on the first page
                        if ( page == 1 ) {
                            parcel.setTitle( specialParcel.getBrief() );
                            parcel.setUrl( specialParcel.getUrl() );
                            parcel.setType( 1 );
                            list.add( parcel );
                        }

                    }
                    if ( response.has( "results" ) ) {
                        List<SpecialDetailParcel> parcels = new Gson().fromJson( response.get( "results" ).getAsJsonArray(), new TypeToken<ArrayList<SpecialDetailParcel>>() {
                        }.getType() );
                        for ( int i = 0; i < parcels.size(); i++ ) {
                            SpecialDetailParcel parcel1 = parcels.get( i );
                            // Results keep whatever type Gson parsed unless the loader type is
                            // "season". Example: with "season" and three results, page 1 yields
                            // types 1, 2, 2, 2.
                            if ( type.equals( "season" ) ) {
                                parcel1.setType( 2 );
                            }
                        }
                        list.addAll( parcels );
                    }
                    // Receives an empty list when neither key is present; on pages after 1 the
                    // list holds results only.
                    callback.onDataLoaded( list );
                } else {
                    CategoryLoader.DataCallback failCallback = callback;
                    new Exception( failMsg );
                    // The caller gets a fixed message; failMsg is not passed on.
                    failCallback.onLoadFailed( "失败了" );
                }
            }
        }.setCacheData( page == 1, URLName, page );
        final VolleyErrorListener errorListener = new VolleyErrorListener( context , new Handler() ) {
            @Override
            public final void onErrorCallback( VolleyError error ) {
                // Network-level errors also end in onLoadFailed, with a different fixed message
                // from the failed-response case.
                callback.onLoadFailed( "失败了错误" );
            }
        }.setCacheData( page == 1 ? responseListener : null, URLName, page );
        // The page size is fixed at 10, and the album id and page number are sent as strings.
        MyVolleyRequest request = new MyVolleyRequest( context, Request.Method.POST, RrmjApiURLConstant.getAlbumDetailURL(), RrmjApiParams.getOfficialAlbumDetailParam( albumId + "", page + "", "10" ), responseListener, errorListener );
        CApplication.getInstance().addToRequestQueue( request, TAG + "VOLLEY_TAG_ONE" );
    }

    @Override
    public final void cancelRequests() {
        // Cancels by the same tag used in loadPage, so it drops every pending request under that
        // tag, whichever loader instance queued it.
        CApplication.getInstance().cancelPendingRequests( (Object) ( TAG + "VOLLEY_TAG_ONE" ) );
    }
}
