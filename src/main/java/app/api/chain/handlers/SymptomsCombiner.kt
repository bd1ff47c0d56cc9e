/*
 * Combines five RxJava responses into one image list, pushing symptom and factor data into Session
 * along the way.
 */
package app.api.chain.handlers

import com.lorvarex.networking.responses.CategoryResponse
import com.lorvarex.networking.responses.FactorsResponse
import com.lorvarex.networking.responses.SymptomsResponse
import com.lorvarex.struct.Session
import com.lorvarex.struct.SvgServerImage
import io.reactivex.functions.Function5

object SymptomsCombiner : Function5<CategoryResponse, CategoryResponse, SymptomsResponse, FactorsResponse, SymptomsResponse, List<SvgServerImage>>
{

    override fun apply(
        symptomCategoriesRes: CategoryResponse,
        factorCategoriesRes: CategoryResponse,
        symptomsRes: SymptomsResponse,
        factorsRes: FactorsResponse,
        recommendedSymptomsRes: SymptomsResponse
    ): List<SvgServerImage> {
        val symptomCategories = symptomCategoriesRes.results
        val factorCategories = factorCategoriesRes.results
        val symptoms = symptomsRes.results
        val recommendedSymptoms = recommendedSymptomsRes.results
        val factors = factorsRes.results
        val fullSymptomChoiceList = mutableListOf<SvgServerImage>()

        // Empty symptom results skip Session.updateSymptoms entirely, and no choices are added.
        if (symptoms.isNotEmpty()) {
        Session.updateSymptoms(symptoms, symptomCategories, recommendedSymptoms)
        // Choices are flattened in symptom order; two symptoms with three choices each add six
        // entries.
        for (symptom in symptoms)
          for (symptomChoice in symptom.choices)
            fullSymptomChoiceList.add(symptomChoice)
        }


        // Factors are appended after all choices, so the list holds choices first and then
        // factors.
        if (factors.isNotEmpty()) {
            Session.updateFactors(factors, factorCategories)
            fullSymptomChoiceList.addAll(factors)
        }

        // With both result lists empty, an empty list is returned.
        return fullSymptomChoiceList
    }

}
