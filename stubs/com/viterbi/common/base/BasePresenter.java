package com.viterbi.common.base;

/** Stand-in for the maker's base library (no registry serves it): the presenter type that screens are declared with. */
public class BasePresenter {
}
