/*
 * Inflates each listed view binding under AppTheme and uses reflection on every public field of
 * the binding to assert that none is null. A failure names the binding class and the field, and a
 * layout that cannot inflate under the theme fails at apply. Adding a binding to the list extends
 * the check to its layout.
 */
package com.ralbera.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.ralbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayoutWithAllViewsBound() throws Exception {
        // The app's theme, as its activities inflate under it.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Each entry is the generated static inflate(LayoutInflater) of one binding class, typed
        // as a Function so the same loop can call any of them.
        List<Function<LayoutInflater, ViewBinding>> bindings = Arrays.asList(
                ActivityAddLessonPlanBinding::inflate, ActivityAttendanceBinding::inflate,
                ActivityDashboardBinding::inflate, ActivityStaffProfileBinding::inflate,
                ActivitySubjectMarksBinding::inflate, ActivityTeacherLessonBinding::inflate,
                ActivityTeacherLoginBinding::inflate);
        for (Function<LayoutInflater, ViewBinding> inflate : bindings) {
            ViewBinding binding = inflate.apply(inflater);
            assertNotNull(binding.getRoot());
            // getFields returns only public fields, so only the binding's public view fields are
            // checked, not its non-public ones.
            for (Field view : binding.getClass().getFields()) {
                assertNotNull(binding.getClass().getSimpleName() + "." + view.getName(), view.get(binding));
            }
        }
    }
}
