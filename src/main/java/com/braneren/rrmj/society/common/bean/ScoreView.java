/*
 * Holds the outcome of a scoring action: whether it succeeded and how many points were added, on
 * top of TimeInfoParcel.
 */
package com.braneren.rrmj.society.common.bean;

/**
 * 积分
 */
public class ScoreView extends TimeInfoParcel{

	private static final long serialVersionUID = -5201584610327625067L;
	private Boolean scoreSuccess;
	/**
	 * addScore defaults to 0 while scoreSuccess stays null until set, so callers reading the
	 * boolean must allow for null before unboxing.
	 */
	private Integer addScore = 0;
	
	public Boolean getScoreSuccess() {
		return scoreSuccess;
	}
	public void setScoreSuccess(Boolean scoreSuccess) {
		this.scoreSuccess = scoreSuccess;
	}
	public Integer getAddScore() {
		return addScore;
	}
	public void setAddScore(Integer addScore) {
		this.addScore = addScore;
	}
	
}
