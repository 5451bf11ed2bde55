/*
 * Empty base class shared by income and withdraw records, so either fits one IncomeWithdraw-typed
 * list.
 */
package com.rentetor.community.model.entity;

public class IncomeWithdraw {

}
