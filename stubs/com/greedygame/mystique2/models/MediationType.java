// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.mystique2.models;

/** The mediation networks templates are made for. */
public enum MediationType {
    ADMOB, FAN, MOPUB, S2S
}
