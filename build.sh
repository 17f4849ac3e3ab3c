set -e
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types jar bundle aar -retrieve 'target/lib/[artifact]-[revision].[ext]'
C=node_modules/@capacitor/android/capacitor/src/main
L=target/classes:target/lib/*
mkdir -p target/aar target/gen target/test/com/android/tools
for a in target/lib/*.aar; do
  d=target/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
done
sed -i 's/<id name=/<item type="id" name=/' target/aar/*/res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res \
  $(for r in target/aar/*/res; do echo -S $r; done) -I target/lib/android-all-*.jar \
  -A src/main/assets -A $C/assets -F target/app.ap_ -J target/gen \
  --custom-package com.getcapacitor.android --extra-packages $P
javac -nowarn -d target/classes -cp "$L" $(find src/main/java target/gen $C/java -name '*.java')
javac -d target/test -cp "$L" src/test/java/td/soukna/app/MainActivityTest.java
echo android_resource_apk=$PWD/target/app.ap_ > target/test/com/android/tools/test_config.properties
java -cp "target/test:$L" org.junit.runner.JUnitCore td.soukna.app.MainActivityTest
