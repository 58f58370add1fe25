package com.belsario.newxjjc.mvp.model.entity;

/**
 * A field-less marker whose type alone carries the signal.
 */
public class UpdateHomeEvent {
}
