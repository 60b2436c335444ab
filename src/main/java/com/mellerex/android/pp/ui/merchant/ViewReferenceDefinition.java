/*
 * Copies a PPReferenceDefinition into final fields under a caller-given key, ready for the
 * reference input views; PPUIReferenceHolder reads these fields to pick a value and to validate
 * input. Every instance is visible, since the constructor sets visible to true whatever the source
 * holds.
 */
package com.mellerex.android.pp.ui.merchant;

import com.mellerex.android.pp.eo.model.PPMultiChoiceData;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;

import java.util.List;

/**
 * This represents the data ready to be displayed on the UI
 */
public class ViewReferenceDefinition {

  public final String key;
  public final boolean visible;
  public final Long id;
  public final String label;
  public final String placeholder;
  public final Integer order;
  public final boolean required;
  public final String validationRegex;
  public final String validationMessage;
  public final String validationSchema;
  /**
   * Boxed lengths come straight from the source; PPUIReferenceHolder compares them with text
   * length, which unboxes them.
   */
  public final Integer minLength;
  public final Integer maxLength;
  public final boolean containsMultipleChoices;
  /**
   * Holds the source list itself, not a copy, so changes to that list show here too.
   */
  public final List<PPMultiChoiceData> multipleChoiceValues;

	public ViewReferenceDefinition(String key, PPReferenceDefinition definition) {
    this.key = key;
    this.visible = true;
    this.id = definition.Id;
    this.label = definition.Label;
    this.placeholder = definition.Placeholder;
    this.order = definition.Order;
    this.required = definition.IsRequired;
    this.validationRegex = definition.ValidationRegex;
    this.validationMessage = definition.ValidationMessage;
    this.validationSchema = definition.ValidationSchema;
    this.minLength = definition.MinLength;
    this.maxLength = definition.MaxLength;
    this.containsMultipleChoices = definition.ContainsMultipleChoices;
    this.multipleChoiceValues = definition.MultipleChoiceValues;
  }

  public static class Builder {

	}

}
