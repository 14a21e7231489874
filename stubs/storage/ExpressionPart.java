package storage;

/** Stand-in for Couchbase Lite's SelectResult of an expression: the column of one property. */
public final class ExpressionPart extends QueryPart {
    public final PropertyExpression expression;

    public ExpressionPart(PropertyExpression expression) {
        this.expression = expression;
    }

    @Override
    String property() {
        return expression.name;
    }
}
