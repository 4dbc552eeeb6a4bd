/*
 * Groups passengers into adult, child and infant lists that Gson writes under those keys. The
 * no-argument constructor starts with three empty lists, so the add methods and getCount work at
 * once. The three-list constructor and the setters take lists as given, and getCount and clone
 * need all three to be non-null. clone rebuilds each list from clones of its passengers, so edits
 * to a copied passenger do not reach the source.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Container for Passenger Model.
 */
public class Passengers implements Serializable,Cloneable {

    @SerializedName("adult")
    private ArrayList<Passenger> mAdults;

    @SerializedName("child")
    private ArrayList<Passenger> mChildren;

    @SerializedName("infant")
    private ArrayList<Passenger> mInfants;


    public Passengers(ArrayList<Passenger> adults,
                      ArrayList<Passenger> children,
                      ArrayList<Passenger> infants) {
        mAdults = adults;
        mChildren = children;
        mInfants = infants;
    }

    public Passengers() {
        mAdults = new ArrayList<>();
        mChildren = new ArrayList<>();
        mInfants = new ArrayList<>();
    }

    public void addAdult(Passenger passenger) {
        mAdults.add(passenger);
    }

    public void addChild(Passenger passenger) {
        mChildren.add(passenger);
    }

    public void addInfant(Passenger passenger) {
        mInfants.add(passenger);
    }

    public void setAdults(ArrayList<Passenger> adults) {
        mAdults = adults;
    }

    public void setChildren(ArrayList<Passenger> children) {
        mChildren = children;
    }

    public void setInfants(ArrayList<Passenger> infants) {
        mInfants = infants;
    }

    public ArrayList<Passenger> getAdults() {
        return mAdults;
    }

    public ArrayList<Passenger> getChildren() {
        return mChildren;
    }

    public ArrayList<Passenger> getInfants() {
        return mInfants;
    }

    /**
     * Total over the three types; for example, 2 adults, 1 child and 0 infants give 3.
     */
    public int getCount() {
        return mAdults.size() + mChildren.size() + mInfants.size();
    }

    @Override
    public Passengers clone() {
        Passengers copy = null;
        try {
            // super.clone leaves the copy sharing the source's lists, so each one is replaced by a
            // new list of cloned passengers before returning. A failure prints the trace and
            // returns null.
            copy = (Passengers) super.clone();
            ArrayList<Passenger> copyAdults = new ArrayList<>();
            for (Passenger adult : copy.getAdults()) {
                Passenger element = adult.clone();
                copyAdults.add(element);
            }
            copy.setAdults(copyAdults);

            ArrayList<Passenger> copyChildren = new ArrayList<>();
            for (Passenger child : copy.getChildren()) {
                Passenger element = child.clone();
                copyChildren.add(element);
            }
            copy.setChildren(copyChildren);

            ArrayList<Passenger> copyInfants = new ArrayList<>();
            for (Passenger infant : copy.getInfants()) {
                Passenger element = infant.clone();
                copyInfants.add(element);
            }
            copy.setInfants(copyInfants);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

}
