/*
 * Carries three integers for a score exchange, maxScore, rate and scoreAmount, behind getters and
 * setters with no checks.
 */
package com.pelrilix.xltx.model;

public class ExchangeResponse {



    /**
     * maxScore : 5
     * rate : 600
     * scoreAmount : 1
     */

    private int maxScore;
    /**
     * An int, so dividing by it in int arithmetic truncates: 1 / 600 is 0; cast to double first
     * for a fractional result.
     */
    private int rate;
    private int scoreAmount;

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }
}
