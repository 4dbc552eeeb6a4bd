/*
 * Ticket payload sent inside PrebookingRequest. It holds two fixed string constants under "agent"
 * and "tag", plus the urn, the list of particle numbers and a value sent under the key "marker".
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ticket {
    /**
     * These are final constants, so every serialized Ticket carries the same agent and tag values.
     */
    @SerializedName("agent")
    private final String mAgent = "kup747";
    @SerializedName("tag")
    private final String mTag = "mob1000";
    @SerializedName("urn")
    private String mUrn;
    @SerializedName("particles_numbers")
    private ArrayList<String> mParticlesNumbers;
    /**
     * The field name differs from its JSON key: the constructor's subId is what goes out as
     * "marker".
     */
    @SerializedName("marker")
    private String mSubId;

    public Ticket(String urn, ArrayList<String> particlesNumbers, String subId) {
        mUrn = urn;
        mParticlesNumbers = particlesNumbers;
        mSubId = subId;
    }
}
