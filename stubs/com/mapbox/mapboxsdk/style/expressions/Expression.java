// Stand-in for com.mapbox.mapboxsdk.style.expressions.Expression of the MapLibre Android SDK 9.6.0: style
// expressions as an operator with arguments, in the same array form as the real one (toArray, toString);
// FeatureFilter evaluates them against features.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final Expression[] arguments;

    Expression() {
        this.operator = null;
        this.arguments = null;
    }

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static ExpressionLiteral literal(Number number) {
        return new ExpressionLiteral(number);
    }

    public static ExpressionLiteral literal(String string) {
        return new ExpressionLiteral(string);
    }

    public static ExpressionLiteral literal(boolean bool) {
        return new ExpressionLiteral(bool);
    }

    public static ExpressionLiteral literal(Object object) {
        return new ExpressionLiteral(object);
    }

    public static Expression all(Expression... input) {
        return new Expression("all", input);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", input);
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression has(String key) {
        return new Expression("has", literal(key));
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression eq(Expression compareOne, String compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression eq(Expression compareOne, boolean compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression lte(Expression compareOne, Expression compareTwo) {
        return new Expression("<=", compareOne, compareTwo);
    }

    public static Expression min(Expression... numbers) {
        return new Expression("min", numbers);
    }

    public static Expression product(Expression... numbers) {
        return new Expression("*", numbers);
    }

    public static Expression switchCase(Expression... input) {
        return new Expression("case", input);
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Expression... stops) {
        return new Expression("interpolate", join(new Expression[]{interpolation, number}, stops));
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Expression> flat = new ArrayList<>();
        for (Stop stop : stops) {
            flat.add(stop.value instanceof Expression ? (Expression) stop.value : literal(stop.value));
            flat.add(stop.output instanceof Expression ? (Expression) stop.output : literal(stop.output));
        }
        return interpolate(interpolation, number, flat.toArray(new Expression[0]));
    }

    public static Stop stop(Object stop, Object value) {
        return new Stop(stop, value);
    }

    private static Expression[] join(Expression[] left, Expression[] right) {
        Expression[] out = Arrays.copyOf(left, left.length + right.length);
        System.arraycopy(right, 0, out, left.length, right.length);
        return out;
    }

    /** The expression in its JSON array form, e.g. ["==", ["get", "paused"], true]. */
    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        if (arguments != null) {
            for (Expression argument : arguments) {
                if (argument instanceof ExpressionLiteral) {
                    array.add(((ExpressionLiteral) argument).toValue());
                } else {
                    array.add(argument.toArray());
                }
            }
        }
        return array.toArray();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        append(builder, toArray());
        return builder.toString();
    }

    private static void append(StringBuilder builder, Object value) {
        if (value instanceof Object[]) {
            builder.append('[');
            Object[] array = (Object[]) value;
            for (int i = 0; i < array.length; i++) {
                if (i > 0) builder.append(", ");
                append(builder, array[i]);
            }
            builder.append(']');
        } else if (value instanceof String) {
            builder.append('"').append(value).append('"');
        } else {
            builder.append(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && Arrays.deepEquals(toArray(), ((Expression) o).toArray());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(toArray());
    }

    public static class ExpressionLiteral extends Expression {
        protected Object literal;

        public ExpressionLiteral(Object object) {
            this.literal = object;
        }

        Object toValue() {
            return literal instanceof Object[] ? new Object[]{"literal", literal} : literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }

        @Override
        public String toString() {
            return literal instanceof String ? "\"" + literal + "\"" : String.valueOf(literal);
        }
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {
        private final Object value;
        private final Object output;

        public Stop(Object value, Object output) {
            this.value = value;
            this.output = output;
        }
    }
}
