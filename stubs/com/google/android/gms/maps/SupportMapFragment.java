// Stand-in for Google Maps' SupportMapFragment: a plain view holding one GoogleMap, handed to getMapAsync callbacks once the view exists; it draws only the markers' icons.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MarkersView(inflater.getContext(), map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    /** The callback runs on the main thread once the map's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) deliver(callback);
        else waiting.add(callback);
    }

    /** Hook: the map this fragment holds. */
    public GoogleMap getMap() {
        return map;
    }

    private void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A plain background with each marker's icon (a circle with the title for a marker without one), its foot at its place as seen from the camera. */
    private static final class MarkersView extends FrameLayout {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MarkersView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setWillNotDraw(false);
            setBackgroundColor(0xFFE8EDE0);
            map.setOnChange(this::postInvalidate);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float dp = getResources().getDisplayMetrics().density;
            double worldSize = 256 * dp * Math.pow(2, map.getCameraPosition().zoom);
            double[] centre = project(map.getCameraPosition().target, worldSize);
            int half = Math.round(16 * dp);
            for (Marker m : map.getMarkers()) {
                double[] p = project(m.getPosition(), worldSize);
                int x = (int) Math.round(getWidth() / 2.0 + p[0] - centre[0]);
                int y = (int) Math.round(getHeight() / 2.0 + p[1] - centre[1]);
                Drawable icon = m.getIcon() == null ? null : getContext().getDrawable(m.getIcon().getResourceId());
                if (icon != null) {
                    icon.setBounds(x - half, y - 2 * half, x + half, y);
                    icon.draw(canvas);
                    continue;
                }
                paint.setColor(0xFFD32F2F);
                canvas.drawCircle(x, y - half, half, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(14 * dp);
                paint.setTextAlign(Paint.Align.CENTER);
                if (m.getTitle() != null) canvas.drawText(m.getTitle(), x, y - half + 5 * dp, paint);
            }
        }

        /** Web Mercator: the point's place in a square world of the given size. */
        private static double[] project(LatLng p, double worldSize) {
            double sin = Math.sin(Math.toRadians(p.latitude));
            return new double[] {(p.longitude + 180) / 360 * worldSize, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize};
        }
    }
}
