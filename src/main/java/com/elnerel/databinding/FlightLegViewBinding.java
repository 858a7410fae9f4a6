/*
 * Gives typed access to the children of the flight_leg_view layout, whose root is a
 * ConstraintLayout. inflate builds that layout and passes its root to bind. bind looks up each
 * required child by resource ID in a fixed order and calls the private constructor only once every
 * lookup has returned a view, so callers never get a partly filled binding. If any child is
 * absent, bind throws a NullPointerException that names the missing ID. getRoot then serves the
 * root to the ViewBinding interface.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.newtravel.R;

/**
 * Every field is final and public, set once by the constructor, so a caller may read any view
 * reference directly but cannot swap it after binding.
 */
public final class FlightLegViewBinding implements ViewBinding {
    public final TextView arrivalAirport;
    public final Barrier barrierEndOfArrival;
    /**
     * barrierStart holds the Barrier found under R.id.bar1 and barrierMiddle the one under
     * R.id.bar2; only barrierEndOfArrival shares its ID's name, so trace these two through bind
     * rather than by name.
     */
    public final Barrier barrierMiddle;
    public final Barrier barrierStart;
    public final TextView arrivalDate;
    public final TextView arrivalTime;
    public final TextView daysCount;
    public final TextView departureAirport;
    public final TextView departureDate;
    public final TextView departureTime;
    public final ShapeableImageView flightImage;
    /**
     * stopIcon is bound from R.id.stopView and stopsIcon from R.id.ivStops; the names differ by
     * one letter, so check which ID a change is meant for.
     */
    public final ImageView stopIcon;
    /**
     * separatorView comes from R.id.separatorView0 and separator from R.id.sep; both are typed as
     * plain View, so bind applies no cast and any view class under those IDs is accepted.
     */
    public final View separatorView;
    public final ImageView stopsIcon;
    public final TextView stopsCount;
    public final View separator;
    public final TextView totalTripTime;
    /**
     * The same object bind received as its argument, cast to ConstraintLayout, and the value
     * getRoot returns.
     */
    public final ConstraintLayout root;

    /**
     * Private, so instances come from bind, which passes only views it has checked against null;
     * the argument order differs from the field order, and the argument named textView becomes
     * arrivalAirport.
     */
    private FlightLegViewBinding(ConstraintLayout root, Barrier barrier, Barrier barrier2, Barrier barrier3,
            ShapeableImageView flightImage, ImageView stopsIcon, View separator, View separatorView,
            ImageView stopIcon, TextView textView, TextView arrivalDate, TextView arrivalTime, TextView daysCount,
            TextView departureAirport, TextView departureDate, TextView departureTime, TextView stopsCount,
            TextView totalTripTime) {
        this.root = root;
        this.barrierStart = barrier;
        this.barrierMiddle = barrier2;
        this.barrierEndOfArrival = barrier3;
        this.flightImage = flightImage;
        this.stopsIcon = stopsIcon;
        this.separator = separator;
        this.separatorView = separatorView;
        this.stopIcon = stopIcon;
        // textView is the view bind found under R.id.tvArrivalAirportID.
        this.arrivalAirport = textView;
        this.arrivalDate = arrivalDate;
        this.arrivalTime = arrivalTime;
        this.daysCount = daysCount;
        this.departureAirport = departureAirport;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.stopsCount = stopsCount;
        this.totalTripTime = totalTripTime;
    }

    /**
     * Each step uses ViewBindings.findChildViewById, which searches below v and returns null when
     * no descendant has the ID. The nested ifs stop at the first null, which skips every later
     * lookup. The final return is reached only when all fifteen children were found.
     */
    public static FlightLegViewBinding bind(View v) {
        // id is reassigned before every lookup so that, when one returns null, it still holds the
        // failing ID; for example, if tvDaysCount is absent, id was just set to R.id.tvDaysCount,
        // control falls out of every enclosing if, and the message reports that name.
        int id = R.id.bar1;
        // The cast throws ClassCastException if a view of another class carries this ID, so the
        // layout's view types must match the casts here.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(v, R.id.bar1);
        if (barrier != null) {
            id = R.id.bar2;
            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(v, R.id.bar2);
            if (barrier2 != null) {
                id = R.id.barrierEndOfArrival;
                Barrier barrier3 = (Barrier) ViewBindings.findChildViewById(v, R.id.barrierEndOfArrival);
                if (barrier3 != null) {
                    id = R.id.ivFlight;
                    ShapeableImageView flightImage = (ShapeableImageView) ViewBindings.findChildViewById(v, R.id.ivFlight);
                    if (flightImage != null) {
                        id = R.id.ivStops;
                        ImageView stopsIcon = (ImageView) ViewBindings.findChildViewById(v, R.id.ivStops);
                        if (stopsIcon != null) {
                            id = R.id.sep;
                            View separator = ViewBindings.findChildViewById(v, R.id.sep);
                            if (separator != null) {
                                id = R.id.separatorView0;
                                View separatorView = ViewBindings.findChildViewById(v, R.id.separatorView0);
                                if (separatorView != null) {
                                    id = R.id.stopView;
                                    ImageView stopIcon = (ImageView) ViewBindings.findChildViewById(v, R.id.stopView);
                                    if (stopIcon != null) {
                                        id = R.id.tvArrivalAirportID;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(v, R.id.tvArrivalAirportID);
                                        if (textView != null) {
                                            id = R.id.tvArrivalDate;
                                            TextView arrivalDate = (TextView) ViewBindings.findChildViewById(v, R.id.tvArrivalDate);
                                            if (arrivalDate != null) {
                                                id = R.id.tvArrivalTime;
                                                TextView arrivalTime = (TextView) ViewBindings.findChildViewById(v, R.id.tvArrivalTime);
                                                if (arrivalTime != null) {
                                                    id = R.id.tvDaysCount;
                                                    TextView daysCount = (TextView) ViewBindings.findChildViewById(v, R.id.tvDaysCount);
                                                    if (daysCount != null) {
                                                        id = R.id.tvDepartureAirportID;
                                                        TextView departureAirport = (TextView) ViewBindings.findChildViewById(v, R.id.tvDepartureAirportID);
                                                        if (departureAirport != null) {
                                                            id = R.id.tvDepartureDate;
                                                            TextView departureDate = (TextView) ViewBindings.findChildViewById(v, R.id.tvDepartureDate);
                                                            if (departureDate != null) {
                                                                id = R.id.tvDepartureTime;
                                                                TextView departureTime = (TextView) ViewBindings.findChildViewById(v, R.id.tvDepartureTime);
                                                                if (departureTime != null) {
                                                                    id = R.id.tvStopsCount;
                                                                    TextView stopsCount = (TextView) ViewBindings.findChildViewById(v, R.id.tvStopsCount);
                                                                    if (stopsCount != null) {
                                                                        id = R.id.tvTotalTripTime;
                                                                        TextView totalTripTime = (TextView) ViewBindings.findChildViewById(v, R.id.tvTotalTripTime);
                                                                        if (totalTripTime != null) {
                                                                            // v is cast to ConstraintLayout only after all
                                                                            // children are found, so a root of the wrong class
                                                                            // surfaces as ClassCastException only when no child
                                                                            // is missing.
                                                                            return new FlightLegViewBinding((ConstraintLayout) v, barrier, barrier2, barrier3,
                                                                                    flightImage, stopsIcon, separator, separatorView, stopIcon, textView,
                                                                                    arrivalDate, arrivalTime, daysCount, departureAirport, departureDate,
                                                                                    departureTime, stopsCount, totalTripTime);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the ID, which makes the
        // message point at the exact layout entry.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    /**
     * parent is handed to the inflater with attachToRoot false so the new root gets layout params
     * suited to parent without being attached. addView then attaches it explicitly, and parent
     * must be non-null when attachToRoot is true.
     */
    public static FlightLegViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.flight_leg_view, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers can use the root
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
