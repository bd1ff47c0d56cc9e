/*
 * Turns the OTC-to-OTC part of a potential interaction response into ingredients linked by
 * interactions. Each key of getOtcOtc() is a lexicomp number whose entry list is handled in turn,
 * and empty lists are skipped. The ingredient for that number is found or created from the first
 * entry's drug 1 data and added to the med. Each entry's drug 2 becomes a found or created
 * ingredient, and its alias list is replaced. Each ingredient then gets an interaction pointing at
 * the other where none exists yet.
 */
package app.sync.tasks;

import com.lorvarex.domain.Ingredient;
import com.lorvarex.domain.Interaction;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.networking.responses.PotentialDrugInteractionResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OtcInteractionTask implements Runnable {
    public final PotentialDrugInteractionResponse potentialDrugInteractionResponse;
    public final LilMed lilMed;

    public OtcInteractionTask(PotentialDrugInteractionResponse potentialDrugInteractionResponse, LilMed lilMed) {
        this.potentialDrugInteractionResponse = potentialDrugInteractionResponse;
        this.lilMed = lilMed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PotentialDrugInteractionResponse potentialDrugInteractionResponse = this.potentialDrugInteractionResponse;
        LilMed lilMed = this.lilMed;
        for (String lexicompNo : potentialDrugInteractionResponse.getOtcOtc().keySet()) {
            List<PotentialDrugInteractionResponse.InteractionResponse> list = (List) potentialDrugInteractionResponse.getOtcOtc().get(lexicompNo);
            if (!list.isEmpty()) {
                // Only the first entry's drug 1 name and alias are used, and only when the
                // ingredient has to be created.
                PotentialDrugInteractionResponse.InteractionResponse interactionResponse = list.get(0);
                Ingredient ingredient = MangoORM.getIngredientOneWhere("lexicompNo", lexicompNo);
                if (ingredient == null) {
                    ingredient = MangoORM.ingredientCreate();
                    ingredient.setName(interactionResponse.getDrugName1());
                    ingredient.setLexicompNo(lexicompNo);
                    // An ingredient found by lookup keeps its aliases; only a new one gets this
                    // alias.
                    ingredient.addAlias(interactionResponse.getDrugAlias1());
                }
                lilMed.addIngredient(ingredient);
                for (PotentialDrugInteractionResponse.InteractionResponse next : list) {
                    Ingredient storedIngredient = MangoORM.getIngredientOneWhere("lexicompNo", next.getDrugId2());
                    // The drug 2 ingredient is created only when no stored one has that lexicomp
                    // number, and only then are its name and number set.
                    Ingredient otherIngredient = storedIngredient == null ? MangoORM.ingredientCreate() : storedIngredient;
                    if (storedIngredient == null) {
                        otherIngredient.setName(next.getDrugName2());
                        otherIngredient.setLexicompNo(next.getDrugId2());
                    }
                    // Aliases arrive as one pipe-separated string
                    String[] aliases = next.getDrugAlias2() == null ? new String[0] : next.getDrugAlias2().split("\\|");
                    // The regex escape is needed because a bare | is alternation; "X|Y" gives
                    // ["X","Y"], and a null alias gives an empty list. Wrapping in ArrayList gives
                    // a resizable list, as Arrays.asList is fixed-size.
                    otherIngredient.setAliases(new ArrayList<>(Arrays.asList(aliases)));
                    // Each direction is checked on its own, so a link present on one side only is
                    // completed without duplicating the other.
                    if (otherIngredient.getInteractionFor(ingredient) == null) {
                        Interaction interaction = new Interaction();
                        interaction.setIngredient(ingredient);
                        otherIngredient.addInteraction(interaction);
                    }
                    if (ingredient.getInteractionFor(otherIngredient) == null) {
                        Interaction reverseInteraction = new Interaction();
                        reverseInteraction.setIngredient(otherIngredient);
                        ingredient.addInteraction(reverseInteraction);
                    }
                }
            }
        }
    }
}
